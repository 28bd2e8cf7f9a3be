/*
 * Pages go into an inner Table that is the pane's only widget. layout() stretches every cell to
 * the pane's width. act() watches the scroll state each frame, so the snap runs once, on the first
 * frame after panning, dragging and flinging have all stopped.
 */
package com.ixnolin.game.data;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.esotericsoftware.tablelayout.Cell;

/**
 * Horizontal scroll pane whose content is a row of pages, each as wide as the pane. When a drag or
 * fling ends, it scrolls to the page whose left edge is nearest.
 */
public class PagedScrollPane extends ScrollPane {

    private Table pages;
    private boolean moving = false;

    public PagedScrollPane() {
        super(null);
        pages = new Table();
        setWidget(pages);
        // Only vertical scrolling is disabled, so the row of pages moves sideways alone.
        setScrollingDisabled(false, true);
    }

    public void addPage(Actor page) {
        pages.add(page).expandY().fillY();
    }

    public void setPageSpacing(float pageSpacing) {
        pages.defaults().space(pageSpacing);
        // Defaults reach only cells added later, so cells already present are updated too.
        for (Cell cell : pages.getCells()) {
            cell.space(pageSpacing);
        }
        pages.invalidate();
    }

    @Override
    public void layout() {
        for (Cell cell : pages.getCells()) {
            // Runs on every layout so pages follow a resized pane; the invalidate makes the table
            // measure again before the pane lays out.
            cell.width(getWidth());
        }
        pages.invalidate();
        super.layout();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (isPanning() || isDragging() || isFlinging()) {
            moving = true;
        } else if (moving) {
            moving = false;
            scrollToNearestPage();
        }
    }

    private void scrollToNearestPage() {
        float target = 0;
        float nearest = Float.MAX_VALUE;
        for (Actor page : pages.getChildren()) {
            // Page x is in the inner table's coordinates, the same space as scrollX. Example:
            // pages at 0, 480 and 960 with scrollX 700 give distances 700, 220 and 260, so the
            // target is 480; with no pages it stays 0.
            float distance = Math.abs(page.getX() - getScrollX());
            if (distance < nearest) {
                nearest = distance;
                target = page.getX();
            }
        }
        setScrollX(target);
    }
}
