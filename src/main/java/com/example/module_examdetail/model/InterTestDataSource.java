/*
 * Submits a test as one JSON string; the callback reports success, a failure with type code and
 * message, or an error message.
 */
package com.example.module_examdetail.model;

public interface InterTestDataSource {
    interface SubmitTestCallback {
        void onSubmitTestSuccess();

        void onSubmitTestFailure(int type, String message);

        void onSubmitTestError(String message);
    }

    void submitTest(String json, SubmitTestCallback callback);
}
