/*
 * Runs one pool-table level on a SurfaceView. Field initializers size the bitmaps and start
 * positions from the screen height, and the constructor loads the ball and hole art and builds a
 * ball-control thread and a draw thread. surfaceCreated paints a first frame, then starts both
 * threads and looping music. onDraw reads flags such as ball64Gone, pass_flag and the pick flags
 * to choose which balls to draw and when the round ends. On failure it restores the start
 * positions and opens the result dialog once; on a pass it saves the unlocked level and best time
 * to the "gameRec" preferences before opening it.
 */
package com.w.ball3d;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class GameView10 extends SurfaceView implements SurfaceHolder.Callback{

	ball3DActivity activity;
	Bitmap tableBM, tableBorderHR1, tableBorderVR1, tableBorderVR2, tableBorderVR3, ballBM,
	ballBM64, ballWhiteBM64, ballGreenBM64, ballBM32;
	Paint paint, holePaint, holePaintWhite, holePaintRed, holePaintGreen;
	/**
	 * These initializers run after super(activity) and before the constructor body, so
	 * getResources() is already usable here.
	 */
	int maxWidthPixels = getResources().getDisplayMetrics().widthPixels;
	int maxHeightPixels = getResources().getDisplayMetrics().heightPixels;
	float disDensityTmp = getResources().getDisplayMetrics().density;
	/**
	 * Scales layout to a 640 dp tall reference screen, e.g. 1920 px at density 3 gives 640 dp, so
	 * hratio is 1 and disDensity is 3; widths reuse the same factor so shapes keep their aspect.
	 */
	float hratio = maxHeightPixels / disDensityTmp / 640;
	float wratio = hratio;
	float disDensity = disDensityTmp * wratio;
	int woodW = 28;
	
	/**
	 * Sizes below are in reference units and become pixels when multiplied by disDensity, e.g. 53
	 * * 3 = 159 px.
	 */
	int ballSize64 = 53;
	int ballSize32 = 32;
	int ballSize = ballSize32;
	
	int dLength = 2;
	int dLength32 = 8;
	int dLength64 = 3;
	
	int ballX = 100;
	int ballY = 80;
	int ballX32 = 300;
	int ballY32 = 300;
	int ballX64 = 0;
	int ballY64 = 0;
	/**
	 * The Org copies keep each ball's start position so a failed round can put the balls back.
	 */
	int ballX64Org = ballX64;
	int ballY64Org = ballY64;
	/**
	 * Places a ball two ball widths in from the right edge, e.g. 1080 - 2 * 159 = 762 px.
	 */
	int ball4X64 = (int) (maxWidthPixels - ballSize64*disDensity*2);
	int ball4Y64 = 0;
	int ball4X64Org = ball4X64;
	int ball4Y64Org = ball4Y64;
	int ball2X64 = 0;
	int ball2Y64 = (int) (maxHeightPixels - ballSize64*disDensity*2);
	int ball2X64Org = ball2X64;
	int ball2Y64Org = ball2Y64;
	int ball3X64 = (int) (maxWidthPixels - ballSize64*disDensity*2);
	int ball3Y64 = (int) (maxHeightPixels - ballSize64*disDensity*2);
	int ball3X64Org = ball3X64;
	int ball3Y64Org = ball3Y64;
	boolean ball64Gone = false;
	
	boolean stop_flag = false;
	boolean fail_flag = false;
	boolean dialog_on = false;
	boolean pick_goldRed_flag = false;
	boolean pick_gold1_flag = false;
	boolean pick_gold2_flag = false;
	boolean pick_gold3_flag = false;
	boolean pick_gold4_flag = false;
	boolean pick_gold5_flag = false;
	boolean pick_gold6_flag = false;
	boolean pick_gold7_flag = false;
	boolean pick_gold8_flag = false;
	boolean pass_flag = false;
	
	int dx = dLength;
	int dy = dLength;
	int dx32 = dLength;
	int dy32 = dLength;
	int dx64 = dLength;
	int dy64 = dLength;
	
	int max_gold_cnt = 4;
	int gold_cnt = 0;
	
	/**
	 * Each row holds two x bounds then two y bounds, with woodW added to the far bound of one
	 * pair. Rows 1 to 3 widen both pairs by half a scaled ball, while row 0 widens only its y
	 * pair. maxWidthPixels/2 and similar terms use integer division before widening to double.
	 */
	double[][] br = {
			{0, maxWidthPixels/2, maxHeightPixels/2 - ballSize64*disDensity/2, maxHeightPixels/2 + woodW*disDensity + ballSize64*disDensity/2},
			{maxWidthPixels*3/4 - ballSize64*disDensity/2, maxWidthPixels*3/4 + woodW*disDensity + ballSize64*disDensity/2, maxHeightPixels/3 - ballSize64*disDensity/2, maxHeightPixels*5/6 + ballSize64*disDensity/2},
			{maxWidthPixels/2 - ballSize64*disDensity/2, maxWidthPixels/2 + woodW*disDensity + ballSize64*disDensity/2, maxHeightPixels/3 - ballSize64*disDensity/2, maxHeightPixels*5/6 + ballSize64*disDensity/2},
			{maxWidthPixels/4 - ballSize64*disDensity/2, maxWidthPixels/4 + woodW*disDensity + ballSize64*disDensity/2, maxHeightPixels*5/6 - ballSize64*disDensity/2, maxHeightPixels + ballSize64*disDensity/2}
	};
	
	Bitmap tableBorderHTmp = BitmapFactory.decodeResource(getResources(),
			R.drawable.h_long4);
	Bitmap tableBorderH = Bitmap.createScaledBitmap(tableBorderHTmp,
			maxWidthPixels, (int) (woodW*disDensity), false);
	
	Bitmap tableBorderVTmp = BitmapFactory.decodeResource(getResources(),
			R.drawable.v_long_4_5);
	Bitmap tableBorderV = Bitmap.createScaledBitmap(tableBorderVTmp,
			(int) (woodW*disDensity), maxHeightPixels, false);
	
	Bitmap hole64Tmp = BitmapFactory.decodeResource(getResources(),
			R.drawable.black_hole_64);
	
	Bitmap hole64 = Bitmap.createScaledBitmap(hole64Tmp,
			(int) (hole64Tmp.getWidth()*wratio), (int)(hole64Tmp.getHeight()*wratio), false);
	
	private NumberFormat kmFormatter = new DecimalFormat("######.#");
	int hole2X64 = (int) (83*disDensity);
	int hole2Y64 = (int) (maxHeightPixels*5/6- ballSize64*disDensity*2);
	int hole3X64 = (int) (maxWidthPixels - hole64.getWidth() - woodW*disDensity);
	int hole3Y64 = (int) (maxHeightPixels - hole64.getHeight() - woodW*disDensity);
	
	Bitmap hole84Tmp = BitmapFactory.decodeResource(getResources(),
			R.drawable.black_hole_84);
	
	Bitmap hole84 = Bitmap.createScaledBitmap(hole84Tmp,
			(int) (hole84Tmp.getWidth()*wratio), (int)(hole84Tmp.getHeight()*wratio), false);
	
	/**
	 * The black hole starts with its right edge on the screen's vertical centre line and is
	 * centred vertically.
	 */
	int holeX64Org = maxWidthPixels/2 - hole64.getWidth();
	int holeY64Org = maxHeightPixels/2 - hole64.getHeight()/2;
	int holeX64 = holeX64Org;
	int holeY64 = holeY64Org;
	int holeX64_step_value = -1;
	
	/**
	 * The red hole starts with its left edge on the centre line, one hole height below the middle.
	 */
	int holeX64RedOrg = maxWidthPixels/2;
	int holeY64RedOrg = maxHeightPixels/2 + hole64.getHeight();
	int holeX64Red = holeX64RedOrg;
	int holeY64Red = holeY64RedOrg;
	int holeX64Red_step_value = 1;
	
	int holeX64GreenOrg = maxWidthPixels/2;
	/**
	 * The green hole starts 2.5 hole heights above the middle, truncated to whole pixels.
	 */
	int holeY64GreenOrg = (int) (maxHeightPixels/2 - hole64.getHeight()*2.5);
	int holeX64Green = holeX64GreenOrg;
	int holeY64Green = holeY64GreenOrg;
	int holeX64Green_step_value = 1;
	
	/**
	 * Captured from the bitmap built by the field initializer; the constructor decodes hole64
	 * again later at the same scale.
	 */
	int hole64H = hole64.getHeight();
	int hole64W = hole64.getWidth();
	
	View10BallCtlThread bgt;
	View10DrawThread gvdt;
	long startTime = System.currentTimeMillis();
	int curMaxGameLevel;
	MediaPlayer mpBack;
	private SharedPreferences sharedPrefs;
	private SharedPreferences.Editor SPSEditor;

	public GameView10(ball3DActivity activity) {
		super(activity);
		this.activity = activity;
		this.getHolder().addCallback(this);

		// Drops the references to the unscaled decodes, which were needed only while the
		// initializers built the scaled copies.
		tableBorderHTmp = null;
		tableBorderVTmp = null;
		hole64Tmp = null;
		hole84Tmp = null;
		
		tableBM = BitmapFactory.decodeResource(activity.getResources(), 
				R.drawable.table_light_comb2);
		// The table image is stretched to the full screen, ignoring its own aspect ratio.
		tableBM = Bitmap.createScaledBitmap(tableBM, maxWidthPixels, maxHeightPixels, false);
		
		ballBM64 = BitmapFactory.decodeResource(activity.getResources(), 
				R.drawable.ball_red_big);
		ballBM64 = Bitmap.createScaledBitmap(ballBM64, 
				(int) (ballSize64*disDensity), (int) (ballSize64*disDensity), false);
		
		ballWhiteBM64 = BitmapFactory.decodeResource(activity.getResources(), 
				R.drawable.ball_white_big);
		ballWhiteBM64 = Bitmap.createScaledBitmap(ballWhiteBM64, 
				(int) (ballSize64*disDensity), (int) (ballSize64*disDensity), false);
		
		ballGreenBM64 = BitmapFactory.decodeResource(activity.getResources(), 
				R.drawable.ball_green_big);
		ballGreenBM64 = Bitmap.createScaledBitmap(ballGreenBM64, 
				(int) (ballSize64*disDensity), (int) (ballSize64*disDensity), false);
		
		hole64 = BitmapFactory.decodeResource(activity.getResources(), 
				R.drawable.black_hole_64);
		hole64 = Bitmap.createScaledBitmap(hole64, 
				(int) (hole64.getWidth()*wratio), (int)(hole64.getHeight()*wratio), false);
		
		hole84 = BitmapFactory.decodeResource(activity.getResources(), 
				R.drawable.black_hole_84);
		hole84 = Bitmap.createScaledBitmap(hole84, 
				(int) (hole84.getWidth()*wratio), (int)(hole84.getHeight()*wratio), false);
		
		paint = new Paint();
		paint.setAntiAlias(true);
		holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		holePaint.setColor(Color.BLACK);
		holePaintWhite = new Paint(Paint.ANTI_ALIAS_FLAG);
		holePaintWhite.setColor(Color.WHITE);
		
		holePaintRed = new Paint(Paint.ANTI_ALIAS_FLAG);
		holePaintRed.setColor(Color.RED);
		holePaintGreen = new Paint(Paint.ANTI_ALIAS_FLAG);
		holePaintGreen.setColor(Color.GREEN);
		
		// Both threads are only built here; surfaceCreated starts them once a surface exists.
		bgt = new View10BallCtlThread(this);
		gvdt = new View10DrawThread(this);
	}

	@Override
	public void onDraw(Canvas canvas) {
		
		canvas.drawBitmap(tableBM, 0, 0, paint); // 桌布
		
		// The outline ring is drawn first and 6 px wider, then the black disc covers all of it
		// except the rim. The bitmap's width serves as the offset on both axes, so the centre
		// falls in a square box at the hole's position.
		canvas.drawCircle(holeX64 + hole64.getWidth()/2, holeY64  + hole64.getWidth()/2, hole64.getWidth()/2 + 6, holePaintWhite);
		canvas.drawCircle(holeX64 + hole64.getWidth()/2, holeY64  + hole64.getWidth()/2, hole64.getWidth()/2, holePaint);
		
		canvas.drawCircle(holeX64Red + hole64.getWidth()/2, holeY64Red  + hole64.getWidth()/2, hole64.getWidth()/2+6, holePaintRed);
		canvas.drawCircle(holeX64Red + hole64.getWidth()/2, holeY64Red  + hole64.getWidth()/2, hole64.getWidth()/2, holePaint);
		
		canvas.drawCircle(holeX64Green + hole64.getWidth()/2, holeY64Green  + hole64.getWidth()/2, hole64.getWidth()/2+6, holePaintGreen);
		canvas.drawCircle(holeX64Green + hole64.getWidth()/2, holeY64Green  + hole64.getWidth()/2, hole64.getWidth()/2, holePaint);
		
		// A ball whose pick flag is set is no longer drawn, which is how a potted ball leaves the
		// table.
		if (!pick_gold1_flag) // 白球1
			canvas.drawBitmap(ballWhiteBM64, ball2X64, ball2Y64, paint);
		if (!pick_gold2_flag) // 白球2
		canvas.drawBitmap(ballWhiteBM64, ball3X64, ball3Y64, paint);
		
		if (!pick_gold3_flag) { // 綠球
			canvas.drawBitmap(ballGreenBM64, ball4X64, ball4Y64, paint);
		}
		
		// 紅球
		if (!stop_flag) {
			// On the frame where the round ends, the red ball is not drawn. The next frame enters
			// the stopped branch below.
			if (ball64Gone) { // 遊戲失敗
				try {
					// Pauses the calling thread for 100 ms before the failure state is set.
					Thread.sleep(100);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				stop_flag = true;
				fail_flag = true;
			} else if (pass_flag) { // 遊戲過關
				stop_flag = true;
				fail_flag = false;
			} else {
				if (!pick_goldRed_flag)
					canvas.drawBitmap(ballBM64, ballX64, ballY64, paint);
			}			
		} else {
			// The positions are reset on every stopped frame, but dialog_on lets the dialog start
			// only once.
			if (fail_flag) { // 詢問是否重玩
				ballX64 = ballX64Org;
				ballY64 = ballY64Org;
				ball2X64 = ball2X64Org;
				ball2Y64 = ball2Y64Org;
				ball3X64 = ball3X64Org;
				ball3Y64 = ball3Y64Org;
				ball4X64 = ball4X64Org;
				ball4Y64 = ball4Y64Org;
				
				if (!dialog_on) {
					dialog_on = true;
					Intent in = new Intent().setClass(activity.getApplicationContext(), CustomDialogActivity.class);
					in.setAction(Intent.ACTION_GET_CONTENT);
					in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					in.putExtra("pass_flag", "N");
					activity.startActivityForResult(in, ball3DActivity.GAME_OVER_REQUEST_CODE);
				}
	        } else { // 過關
				// Runs once per pass, since pass_flag is cleared below and dialog_on is set.
				if (!dialog_on && pass_flag) {
					ballX64 = ballX64Org;
					ballY64 = ballY64Org;
					sharedPrefs = activity.getSharedPreferences(
							"gameRec", Context.MODE_PRIVATE);
					SPSEditor = sharedPrefs.edit();
					// Unlocks the next level only if it is beyond the stored one. With
					// curGameLevel 3 and a stored 2, it writes 4; with a stored 5, nothing is
					// written.
					if ((activity.curGameLevel+1) > (sharedPrefs.getInt("curMaxGameLevel", 0))) {
						SPSEditor.putInt("curMaxGameLevel", (activity.curGameLevel+1));
						SPSEditor.commit();
					}
					
					long curTime = System.currentTimeMillis();
					// Elapsed time runs from when this view was built. For example, 12345 ms gives
					// spentSec 12.345.
					long spentMilSec = curTime - startTime;
					float spentSec = (float)spentMilSec / 1000;
					float bestSec = sharedPrefs.getFloat("bestSec11", 0);
					// A stored 0 means no record yet, so the first finished round always becomes
					// the best time.
					if (spentSec < bestSec || bestSec == 0) {
						bestSec = spentSec;
						SPSEditor.putFloat("bestSec11", bestSec);
						SPSEditor.commit();
					}
					
					pass_flag = false;
					dialog_on = true;
					Intent in = new Intent().setClass(activity.getApplicationContext(), CustomDialogActivity.class);
					in.setAction(Intent.ACTION_GET_CONTENT);
					in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					in.putExtra("pass_flag", "Y");
					in.putExtra("spentTime", Float.toString(spentSec));
					in.putExtra("bestSec", Float.toString(bestSec));
					activity.startActivityForResult(in, ball3DActivity.GAME_OVER_REQUEST_CODE);
				}
			}
		}
		
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder arg0) {

		// Draws one frame before any thread runs. The canvas is posted only when one was obtained.
		Canvas c = arg0.lockCanvas();
		try {
			synchronized (arg0) {
				onDraw(c);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				arg0.unlockCanvasAndPost(c);
		}
		
		// A surface made again after surfaceDestroyed gets fresh threads, as a Thread starts only once.
		if (bgt.getState() != Thread.State.NEW) { bgt = new View10BallCtlThread(this); gvdt = new View10DrawThread(this); }
		bgt.start();
		gvdt.start();
		
		// A new player is created for each surface and released in surfaceDestroyed, so no player
		// carries over between surfaces.
		mpBack = MediaPlayer.create(activity, R.raw.guitar_drums);
		mpBack.setLooping(true);
		mpBack.setVolume(0.3f, 0.3f);
		mpBack.start();		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		// Clears the flag field on both threads, then stops and releases the music player created
		// in surfaceCreated.
		bgt.flag = false;
		gvdt.flag = false;
		mpBack.stop();
		mpBack.release();
	}
}
