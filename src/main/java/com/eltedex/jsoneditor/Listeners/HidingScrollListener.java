/*
 * Hides or shows controls based on how far a RecyclerView has scrolled; subclasses supply onHide
 * and onShow. Each scroll event first checks the top of the list. It then toggles once the
 * distance gathered since the last toggle passes the threshold, and finally adds dy to that
 * distance.
 */
package com.eltedex.jsoneditor.Listeners;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    private static final int HIDE_THRESHOLD = 40;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    public abstract void onHide();
    public abstract void onShow();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The RecyclerView must use a LinearLayoutManager, or this cast throws.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // When the first item is visible, the controls are shown regardless of the gathered
        // distance.
        if(layoutManager.findFirstVisibleItemPosition() == 0){
            if (!controlsVisible) {
                onShow();
                controlsVisible = true;
            }
        } else {
            if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
                onHide();
                controlsVisible = false;
                scrolledDistance = 0;
            } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
                onShow();
                controlsVisible = true;
                scrolledDistance = 0;
            }
        }

        // Only scrolling toward the other state is counted: down while shown, up while hidden.
        // Three downward events of 15 give 45, which is over 40, so the next event hides.
        if((controlsVisible && dy>0) || (!controlsVisible && dy<0)) {
            scrolledDistance += dy;
        }
    }
}
