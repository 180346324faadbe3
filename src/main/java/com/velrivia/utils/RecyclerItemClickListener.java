/*
 * Turns touches on a RecyclerView into row clicks. Each event over a row is fed to a
 * GestureDetector whose listener accepts only a completed single tap. When the detector reports
 * that tap, the row view and its adapter position go to the OnItemClickListener given at
 * construction. The touch and disallow callbacks do nothing.
 */
package com.velrivia.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a single tap on a RecyclerView row as a click on that row and its position.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener listener;
    private GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new SingleTapListener());
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The detector only sees events that land on a row. It returns true for the up event that
        // ends a tap, because onSingleTapUp returns true, so downs and moves fall through to
        // false.
        if (childView != null && gestureDetector.onTouchEvent(e)) {
            int position = recyclerView.getChildAdapterPosition(childView);
            // NO_POSITION (-1) comes back for a row no longer tied to an adapter item; such a tap
            // is neither reported nor intercepted.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(childView, position);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Only a completed single tap counts.
     */
    static class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }
}
