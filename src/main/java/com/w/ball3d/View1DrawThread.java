package com.w.ball3d;

/** Draws the frames of GameView1 (level 8) through DrawThread's loop. */
public class View1DrawThread extends DrawThread {
	public View1DrawThread(GameView1 view) {
		super(view.getHolder(), view::onDraw);
	}
}
