/*
 * Connects the tree list view to the remote source: each request method hands the source an
 * anonymous callback that turns its outcome into one view call. The constructor registers this
 * presenter with the view, so the view holds it before any request is made.
 */
package com.example.module_article.presenter;

import com.example.module_article.models.ConcentricTreeRoomInfo;
import com.example.module_article.sourse.ConcentricTreeListSource;
import com.example.module_article.sourse.RemoteConcentricTreeListSource;

import java.util.List;

/**
 * 同心树列表Presenter
 */
public class ConcentricTreeListPresenter implements ConcentricTreeListContract.Presenter {


    private ConcentricTreeListContract.View view;
    private RemoteConcentricTreeListSource source;


    public ConcentricTreeListPresenter(ConcentricTreeListContract.View view) {
        this.view = view;
        source = new RemoteConcentricTreeListSource();
        // Called from the constructor, so the view must already be able to accept a presenter when
        // this object is created.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * 访问数据
     */
    @Override
    public void getConcentricTreePageList(final int page, int pageSize) {
        source.getConcentricTreePageList(page, pageSize, new ConcentricTreeListSource.ConcentricTreeListCallback() {

            @Override
            public void getConcentricTreeListSuccess(List<ConcentricTreeRoomInfo> ConcentricTreeRoomInfos) {
                // Page 1 replaces the list through refresh; any other page number, for example 2,
                // is passed to load.
                if (page == 1) {
                    view.refresh(ConcentricTreeRoomInfos);
                } else {
                    view.load(ConcentricTreeRoomInfos);
                }
            }

            @Override
            public void getConcentricTreeListFailure(int errorCode, String msg) {
                view.showError(errorCode, msg);
            }

            @Override
            public void getConcentricTreeListError(String msg) {
                // Transport errors carry no server code, so they reach showError with code -1,
                // alongside server failures that carry the response Type.
                view.showError(-1, msg);
            }
        });
    }

    @Override
    public void getBlockClickPageList(int id) {
        source.getBlockClickCountPageList(id, new ConcentricTreeListSource.BlockClickCountListCallback() {
            @Override
            public void getBlockClickCountListSuccess() {
                view.showBlockClickSc();
            }

            @Override
            public void getBlockClickCountListFailure(int errorCode, String msg) {
                // Server failures and transport errors both go to showBlockClickError, the latter
                // with code -1.
                view.showBlockClickError(errorCode, msg);
            }

            @Override
            public void getBlockClickCountListError(String msg) {
                view.showBlockClickError(-1, msg);
            }
        });
    }
}
