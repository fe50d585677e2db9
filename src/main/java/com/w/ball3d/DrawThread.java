package com.w.ball3d;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import java.util.function.Consumer;

/**
 * Draw loop of the level views, shared by the ViewNDrawThread classes. While flag is true it
 * draws one frame through the view's onDraw on its surface and posts it, then sleeps a few
 * milliseconds; while pauseFlag is true it draws nothing.
 */
public class DrawThread extends Thread {
	volatile boolean flag = true;
	volatile boolean pauseFlag = false;
	private final SurfaceHolder holder;
	private final Consumer<Canvas> onDraw;

	DrawThread(SurfaceHolder holder, Consumer<Canvas> onDraw) {
		this.holder = holder;
		this.onDraw = onDraw;
	}

	@Override
	public void run() {
		while (flag) {
			// lockCanvas gives null while there is no surface to draw on; the frame is skipped.
			Canvas canvas = pauseFlag ? null : holder.lockCanvas();
			if (canvas != null) {
				try {
					synchronized (holder) {
						onDraw.accept(canvas);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					holder.unlockCanvasAndPost(canvas);
				}
			}
			try {
				Thread.sleep(10);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
