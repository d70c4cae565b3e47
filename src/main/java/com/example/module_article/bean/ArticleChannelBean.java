package com.example.module_article.bean;

/**
 * A read-only article channel record: id, parent channel id and name, with getters only.
 */
public class ArticleChannelBean {
    private int Id;
    private int ParentId;
    private String Name;

    public int getId() {
        return Id;
    }

    public int getParentId() {
        return ParentId;
    }

    public String getName() {
        return Name;
    }
}
