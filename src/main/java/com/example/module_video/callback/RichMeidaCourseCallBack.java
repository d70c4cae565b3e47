/*
 * Gives one success notice per uploaded content kind: video, audio, text, PPT, exam and comment.
 */
package com.example.module_video.callback;

public interface RichMeidaCourseCallBack {
    void VideoUploadSuccess();

    void AudioUploadSuccess();

    void TextUploadSuccess();

    void PPTUploadSuccess();

    void ExamUploadSuccess();

    void CommentUploadSuccess();
}
