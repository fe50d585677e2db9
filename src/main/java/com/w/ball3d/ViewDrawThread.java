package com.w.ball3d;

/** Draws the frames of GameView (level 7) through DrawThread's loop. */
public class ViewDrawThread extends DrawThread {
	public ViewDrawThread(GameView view) {
		super(view.getHolder(), view::onDraw);
	}
}
