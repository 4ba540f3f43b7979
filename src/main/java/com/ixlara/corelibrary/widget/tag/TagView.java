/*
 * A padded, centred TextView showing a Tag's title. It is its own click listener, and it passes
 * each click, with the Tag it was built with, to the OnTagClickListener when one is set.
 */
package com.ixlara.corelibrary.widget.tag;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixlara.corelibrary.R;

/**
 * Shows one {@link Tag}'s title and tells its listener when it is clicked.
 */
public class TagView extends TextView implements View.OnClickListener {
    private final Tag tagItem;
    private OnTagClickListener listener;

    public TagView(Context context, Tag tag) {
        super(context);
        this.tagItem = tag;
        // 12dp horizontal and 6dp vertical padding, converted to pixels with the display density.
        int padH = (int) (12 * getResources().getDisplayMetrics().density);
        int padV = (int) (6 * getResources().getDisplayMetrics().density);
        setPadding(padH, padV, padH, padV);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.corelib_tag_bg);
        setText(tag.getTitle());
        // Because the view listens to itself, a later outside call to setOnClickListener replaces
        // this one and tag callbacks stop.
        setOnClickListener(this);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks made before a listener is set are dropped.
        if (listener != null) {
            listener.onTagClick(this, tagItem);
        }
    }
}
