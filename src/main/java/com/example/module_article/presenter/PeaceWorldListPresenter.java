/*
 * Follows the same flow as the tree list presenter, except the caller passes the type code the
 * source sends to the server, so one presenter can serve several lists of the same entry model.
 * Each request wraps the source result in a callback that calls exactly one view method.
 */
package com.example.module_article.presenter;

import com.example.module_article.models.ConcentricTreeRoomInfo;
import com.example.module_article.sourse.PeaceWorldListSource;
import com.example.module_article.sourse.RemotePeaceWorldListSource;

import java.util.List;

/**
 * 和平世界列表
 */
public class PeaceWorldListPresenter implements PeaceWorldListContract.Presenter {


    private PeaceWorldListContract.View view;
    private RemotePeaceWorldListSource source;


    public PeaceWorldListPresenter(PeaceWorldListContract.View view) {
        this.view = view;
        source = new RemotePeaceWorldListSource();
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * 访问数据
     */
    @Override
    public void getPeaceWorldPageList(final int page, int pageSize, String type) {
        source.getPeaceWorldPageList(page, pageSize, type, new PeaceWorldListSource.PeaceWorldListCallback() {

            @Override
            public void getPeaceWorldListSuccess(List<ConcentricTreeRoomInfo> ConcentricTreeRoomInfos) {
                // Page 1 reaches refresh; every other page number reaches load.
                if (page == 1) {
                    view.refresh(ConcentricTreeRoomInfos);
                } else {
                    view.load(ConcentricTreeRoomInfos);
                }
            }

            @Override
            public void getPeaceWorldListFailure(int errorCode, String msg) {
                view.showError(errorCode, msg);
            }

            @Override
            public void getPeaceWorldListError(String msg) {
                // Transport errors have no server code, so they reach showError as -1.
                view.showError(-1, msg);
            }
        });
    }


}
