package com.w.ball3d;

/** Draws the frames of GameView9 (level 4) through DrawThread's loop. */
public class View9DrawThread extends DrawThread {
	public View9DrawThread(GameView9 view) {
		super(view.getHolder(), view::onDraw);
	}
}
