package com.example.module_examdetail.bean.examresult;

import java.io.Serializable;

/**
 * A question-group result type with no members that implements Serializable.
 */
public class TypeQuestions implements Serializable {
}
