/*
 * Stand-in for LoadingLayout (ezy.ui.layout), which no registry here serves: a frame that
 * wraps a content view and shows either the content, a loading view, an empty view or an
 * error view. Only the members this app calls.
 */
package ezy.ui.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.view.Gravity;

public class LoadingLayout extends FrameLayout {
    private View content;
    private View loading;
    private View empty;
    private View error;
    private int emptyRes;
    private int loadingRes;
    private OnInflateListener onEmptyInflateListener;

    public LoadingLayout(Context context) {
        super(context);
    }

    public static LoadingLayout wrap(View view) {
        LoadingLayout layout = new LoadingLayout(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            parent.removeView(view);
            parent.addView(layout, index, params);
        }
        layout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layout.content = view;
        return layout;
    }

    public LoadingLayout setEmpty(int layoutRes) {
        emptyRes = layoutRes;
        return this;
    }

    public LoadingLayout setLoading(int layoutRes) {
        loadingRes = layoutRes;
        return this;
    }

    public LoadingLayout setOnEmptyInflateListener(OnInflateListener listener) {
        onEmptyInflateListener = listener;
        return this;
    }

    public void showContent() {
        show(content);
    }

    public void showLoading() {
        if (loading == null) {
            loading = inflate(loadingRes);
            if (loading == null) {
                loading = new ProgressBar(getContext());
            }
            addChild(loading);
        }
        show(loading);
    }

    public void showEmpty() {
        if (empty == null) {
            empty = inflate(emptyRes);
            if (empty == null) {
                empty = text("暂无数据");
            }
            addChild(empty);
            if (onEmptyInflateListener != null) {
                onEmptyInflateListener.onInflate(empty);
            }
        }
        show(empty);
    }

    public void showError() {
        if (error == null) {
            error = text("加载失败");
            addChild(error);
        }
        show(error);
    }

    /**
     * An id of 0, which this stub starts with, gives no view, so loading falls back to a bare
     * ProgressBar and empty to plain text, unlike the library, which starts with its own default
     * loading, empty and error layouts.
     */
    private View inflate(int layoutRes) {
        return layoutRes == 0 ? null : LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
    }

    private TextView text(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private void addChild(View view) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(view, params);
    }

    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? VISIBLE : GONE);
        }
    }

    public interface OnInflateListener {
        void onInflate(View view);
    }
}
