package com.melmenex.appyhome.oriens.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.melmenex.appyhome.oriens.R;

/**
 * Footer shown under a paged list. It holds a loading, an error and an end-of-list view and shows
 * at most one of them, as set by {@link #setStatus(Status)}.
 */
public class LoadMoreFooterView extends FrameLayout {

    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    private View mLoadingView;
    private View mErrorView;
    private View mTheEndView;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_irecyclerview_load_more_footer_view, this, true);
        mLoadingView = findViewById(R.id.loadingView);
        mErrorView = findViewById(R.id.errorView);
        mTheEndView = findViewById(R.id.theEndView);
        setStatus(Status.GONE);
    }

    public void setStatus(Status status) {
        mLoadingView.setVisibility(status == Status.LOADING ? VISIBLE : GONE);
        mErrorView.setVisibility(status == Status.ERROR ? VISIBLE : GONE);
        mTheEndView.setVisibility(status == Status.THE_END ? VISIBLE : GONE);
    }
}
