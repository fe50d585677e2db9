/*
 * Runs one board of a tilting-ball game on an Android SurfaceView: the table, black holes, black
 * rectangular pits, nine coins and a metal ball, all sized from the screen's pixel height. Field
 * initializers build the scaled bitmaps and the bound tables (br, hr, gr), and the constructor
 * finishes the bitmaps and creates a ball-control thread and a draw thread. The two threads share
 * this view's fields (ball position, pick_gold flags, ball64Gone, pass_flag), and onDraw reads
 * them each frame. When the ball falls in or the level is passed, onDraw opens
 * CustomDialogActivity once. On a pass it first saves progress and the best time to
 * SharedPreferences.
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

public class GameView17 extends SurfaceView implements SurfaceHolder.Callback {

	ball3DActivity activity;
	View17DrawThread gvdt;
	View17BallCtlThread bgt;

	private SharedPreferences SPS;
	private SharedPreferences.Editor SPSEditor;

	int maxWidthPixels = getResources().getDisplayMetrics().widthPixels;
	int maxHeightPixels = getResources().getDisplayMetrics().heightPixels;
	float disDensityTmp = getResources().getDisplayMetrics().density;
	/**
	 * Scale for a screen taken to be 640 dp tall; for example 1280 px at density 2 gives 640 dp,
	 * so hratio is 1 and disDensity stays 2.
	 */
	float hratio = (float)maxHeightPixels/disDensityTmp/640;
	float wratio = hratio;
	/**
	 * Pixels per layout unit on this screen: with the numbers above, woodW becomes 56 px and the
	 * big ball 106 px.
	 */
	float disDensity = disDensityTmp * wratio;
	int woodW = 28; // 假定平板高度方向長度為640，則可計算此狀況與你平板的相對比例，即disDensity。
	int ballSize64 = 53;
	int ballSize32 = 32;
	
	int curMaxGameLevel;
	int ballSize = ballSize32;
	int dLength = 2;
	int dLength32 = ballSize32/4;
	int dLength64 = ballSize64/17;
	int ballX = 100;
	int ballY = 80;
	
	int ballX32 = 300;
	int ballY32 = 300;
	
	int ballX64 = (int) (woodW*disDensity);
	/**
	 * Starts the ball in the bottom-left corner, just inside the left and bottom borders.
	 */
	int ballY64 = (int) (maxHeightPixels-ballSize64*disDensity-woodW*disDensity);
	int ballX64Org = (int) (woodW*disDensity);
	/**
	 * Kept unchanged so onDraw can put the ball back here after a fall or a pass.
	 */
	int ballY64Org = (int) (maxHeightPixels-ballSize64*disDensity-woodW*disDensity);
	boolean ball64Gone = false;
	
	boolean stop_flag = false;
	boolean fail_flag = false; 
	boolean dialog_on = false;
	boolean pick_gold1_flag = false;
	boolean pick_gold2_flag = false;
	boolean pick_gold3_flag = false;
	boolean pick_gold4_flag = false;
	boolean pick_gold5_flag = false;
	boolean pick_gold6_flag = false;
	boolean pick_gold7_flag = false;
	boolean pick_gold8_flag = false;
	boolean pick_gold9_flag = false;
	boolean pick_gold10_flag = false;
	boolean pass_flag = false;
	
	int dx=2, dy=2;
	int dx32=2, dy32=2;
	int dx64=2, dy64=2;
	
	int max_gold_cnt = 9;
	int gold_cnt = 0;
	
	// 資料定義
	// 球線性障礙物定義：每列為 {左極限, 右極限, 上極限, 下極限}
	
	double[][] br = {
						{0, maxWidthPixels/2, maxHeightPixels/2-ballSize64*disDensity/2, maxHeightPixels/2+woodW*disDensity+ballSize64*disDensity/2},
						{maxWidthPixels*3/4-ballSize64*disDensity/2, maxWidthPixels*3/4+woodW*disDensity+ballSize64*disDensity/2, maxHeightPixels/3-ballSize64*disDensity/2, maxHeightPixels*5/6+ballSize64*disDensity/2},
						{maxWidthPixels/2-ballSize64*disDensity/2, maxWidthPixels/2+woodW*disDensity+ballSize64*disDensity/2, maxHeightPixels/3-ballSize64*disDensity/2, maxHeightPixels*5/6+ballSize64*disDensity/2},
						{maxWidthPixels/4-ballSize64*disDensity/2, maxWidthPixels/4+woodW*disDensity+ballSize64*disDensity/2, maxHeightPixels*5/6-ballSize64*disDensity/2, maxHeightPixels+ballSize64*disDensity/2},
					};

	// 桌邊框
	Bitmap tableBorderHTmp = BitmapFactory.decodeResource(getResources(),
			R.drawable.h_long4);
	/**
	 * One border spans the full width and is woodW layout units thick.
	 */
	Bitmap tableBorderH = Bitmap.createScaledBitmap(tableBorderHTmp,
			maxWidthPixels, (int) (woodW * disDensity), false);
	

	Bitmap tableBorderHR1, tableBorderVR1, tableBorderVR2, tableBorderVR3;
	
	Bitmap tableBorderVTmp = BitmapFactory.decodeResource(getResources(),
			R.drawable.v_long_4_5);
	Bitmap tableBorderV = Bitmap.createScaledBitmap(tableBorderVTmp,
			(int) (woodW * disDensity), maxHeightPixels, false);
	// 桌面
	Bitmap tableBM;
	// 球
	Bitmap ballBM, ballBM32;
	Paint paint;
	// 洞
	Bitmap hole64Tmp = BitmapFactory.decodeResource(getResources(),
			R.drawable.black_hole_64);
	/**
	 * Hole bitmaps scale by wratio alone, since their source size is taken as already fitting a
	 * 640-tall screen.
	 */
	Bitmap hole64 = Bitmap.createScaledBitmap(hole64Tmp,
			(int) (hole64Tmp.getWidth() * wratio),
			(int) (hole64Tmp.getHeight() * wratio), false);
	/**
	 * Read once from the field-built bitmap; the constructor's later re-decode does not update
	 * these two values.
	 */
	int hole64W = hole64.getWidth();
	int hole64H = hole64.getHeight();
	private NumberFormat kmFormatter = new DecimalFormat("######.#");

	int holeX64Org = 0, holeY64Org = 0;
	int holeX64 = holeX64Org, holeY64 = holeY64Org;
	int holeY64_step_value = 1;
	int hole2X64Org = maxWidthPixels - hole64.getWidth(), hole2Y64Org = (int) (maxHeightPixels
			- hole64.getHeight() - woodW * disDensity);
	int hole2X64 = hole2X64Org, hole2Y64 = hole2Y64Org;
	int hole2Y64_step_value = -1;
	int hole3X64Org = (int) (maxWidthPixels - hole64.getWidth()), hole3Y64Org = 0;
	int hole3X64 = hole3X64Org, hole3Y64 = hole3Y64Org;
	int hole3X64_step_value = -1;
	int hole5X64 = (int) (maxWidthPixels/2+woodW*disDensity), hole5Y64 = maxHeightPixels/2-hole64.getHeight()/2;
	int hole6X64 = (int) (83*disDensity), hole6Y64 = maxHeightPixels/2-hole64.getHeight();
	Bitmap hole84Tmp = BitmapFactory.decodeResource(getResources(),
			R.drawable.black_hole_84);
	Bitmap hole84 = Bitmap.createScaledBitmap(hole84Tmp,
			(int) (hole84Tmp.getWidth() * wratio),
			(int) (hole84Tmp.getHeight() * wratio), false);
	/**
	 * Sits under the top edge at one border's height, and left of a right border and a further 42
	 * layout units.
	 */
	int holeX84 = (int) (maxWidthPixels - hole84.getWidth()-tableBorderV.getWidth()-42*disDensity), holeY84 = tableBorderH.getHeight();
	Paint holePaint;
	// 球
	Bitmap ballBM64tmp = BitmapFactory.decodeResource(getResources(),
			R.drawable.ball_metal_big_s_6);
	Bitmap ballBM64 = Bitmap.createScaledBitmap(ballBM64tmp,
			(int) (ballSize64 * disDensity), (int) (ballSize64 * disDensity),
			false);
	/**
	 * The rect2..rect4 bounds keep 1.5 ball widths off the screen edges and a third of a ball
	 * width off the centre lines. They draw three black pits, in the top-left, the right half and
	 * the bottom-left, each left of {x1, x2, y1, y2}.
	 */
	int rectHoleX1 = (int) ((ballBM64.getWidth()*1.5)),
			rectHoleX2 = (int) (maxWidthPixels-ballBM64.getWidth()*1.5),
			rectHoleY1 = ((int) (ballBM64.getHeight()*1.5)),
					rectHoleY2 = (int) (maxHeightPixels-ballBM64.getHeight()*1.5);
	int rect2HoleX1 = (int) ((ballBM64.getWidth()*1.5)),
			rect2HoleX2 = (maxWidthPixels/2-ballBM64.getWidth()/3),
			rect2HoleY1 = ((int) (ballBM64.getHeight()*1.5)),
					rect2HoleY2 = (maxHeightPixels/2-ballBM64.getWidth()/3);
	int rect3HoleX1 = (maxWidthPixels/2+ballBM64.getWidth()/3),
			rect3HoleX2 = (int) (maxWidthPixels-ballBM64.getWidth()*1.5),
			rect3HoleY1 = ((int) (ballBM64.getHeight()*1.5)),
					rect3HoleY2 = (int) (maxHeightPixels-ballBM64.getHeight()*1.5);
	int rect4HoleX1 = (int) ((ballBM64.getWidth()*1.5)),
			rect4HoleX2 = (maxWidthPixels/2-ballBM64.getWidth()/3),
			rect4HoleY1 = (maxHeightPixels/2+ballBM64.getWidth()/3),
					rect4HoleY2 = (int) (maxHeightPixels-ballBM64.getHeight()*1.5);
	// gold
	Bitmap sapphire1Tmp = BitmapFactory.decodeResource(getResources(),
			R.drawable.gold_coin_3d_64);

	Bitmap sapphire1 = Bitmap.createScaledBitmap(sapphire1Tmp,
			(int) (sapphire1Tmp.getWidth() * wratio),
			(int) (sapphire1Tmp.getHeight() * wratio), false);
	int sapphireX = 0, sapphireY = maxHeightPixels/3;
	int sapphire2X = ballBM64.getWidth()/3, sapphire2Y = maxHeightPixels*2/3;
	int sapphire3X = maxWidthPixels/3-sapphire1.getWidth(), sapphire3Y = 0;
	int sapphire4X = maxWidthPixels*2/3, sapphire4Y = ballBM64.getHeight()/3;
	int sapphire5X = maxWidthPixels-sapphire1.getWidth(), sapphire5Y = maxHeightPixels/3;
	int sapphire6X = (int) (maxWidthPixels-ballBM64.getWidth()*1.5), sapphire6Y = maxHeightPixels*3/4;
	int sapphire7X = maxWidthPixels/2-ballBM64.getWidth()/2, sapphire7Y = maxHeightPixels/4;
	int sapphire8X = maxWidthPixels/2-ballBM64.getWidth()/2, sapphire8Y = maxHeightPixels*2/3;
	int sapphire9X = maxWidthPixels/4, sapphire9Y = maxHeightPixels/2-ballBM64.getHeight()/2;

	/**
	 * Pit bounds as {left, right, top, bottom}, in the same column order as br and gr.
	 */
	double[][] hr = {
			{rect2HoleX1, rect2HoleX2, rect2HoleY1, rect2HoleY2},
			{rect3HoleX1, rect3HoleX2, rect3HoleY1, rect3HoleY2},
			{rect4HoleX1, rect4HoleX2, rect4HoleY1, rect4HoleY2}
		};

	/**
	 * Padding of one eighth of the ball on each side of a coin, so the ball can pick it up a
	 * little before the bitmaps touch; at disDensity 2 this is 106/8 = 13.25 px.
	 */
	double sapphireFix = ballSize64*disDensity/8;

	/**
	 * One row per coin, in the order of pick_gold1..9; each row is the coin bitmap's box widened
	 * by sapphireFix on all four sides.
	 */
	double[][] gr = {
			{sapphireX-sapphireFix, sapphireX+sapphire1.getWidth()+sapphireFix, sapphireY-sapphireFix, sapphireY+sapphire1.getHeight()+sapphireFix},
			{sapphire2X-sapphireFix, sapphire2X+sapphire1.getWidth()+sapphireFix, sapphire2Y-sapphireFix, sapphire2Y+sapphire1.getHeight()+sapphireFix},
			{sapphire3X-sapphireFix, sapphire3X+sapphire1.getWidth()+sapphireFix, sapphire3Y-sapphireFix, sapphire3Y+sapphire1.getHeight()+sapphireFix},
			{sapphire4X-sapphireFix, sapphire4X+sapphire1.getWidth()+sapphireFix, sapphire4Y-sapphireFix, sapphire4Y+sapphire1.getHeight()+sapphireFix},
			{sapphire5X-sapphireFix, sapphire5X+sapphire1.getWidth()+sapphireFix, sapphire5Y-sapphireFix, sapphire5Y+sapphire1.getHeight()+sapphireFix},
			{sapphire6X-sapphireFix, sapphire6X+sapphire1.getWidth()+sapphireFix, sapphire6Y-sapphireFix, sapphire6Y+sapphire1.getHeight()+sapphireFix},
			{sapphire7X-sapphireFix, sapphire7X+sapphire1.getWidth()+sapphireFix, sapphire7Y-sapphireFix, sapphire7Y+sapphire1.getHeight()+sapphireFix},
			{sapphire8X-sapphireFix, sapphire8X+sapphire1.getWidth()+sapphireFix, sapphire8Y-sapphireFix, sapphire8Y+sapphire1.getHeight()+sapphireFix},
			{sapphire9X-sapphireFix, sapphire9X+sapphire1.getWidth()+sapphireFix, sapphire9Y-sapphireFix, sapphire9Y+sapphire1.getHeight()+sapphireFix},
		};

	// 開始時間
	long startTime = System.currentTimeMillis();
	// sound
	MediaPlayer mpBack;

	// 主建構式
	public GameView17(ball3DActivity activity) {
		super(activity);
		this.activity = activity;
		// Registers this view for surfaceCreated and surfaceDestroyed, which start and stop the
		// threads.
		this.getHolder().addCallback(this); // 設為回呼
		// 內部 bitmap 類推至需要之新增內容永遠記得把解碼後不需要的 bitmap 指向 null，使類別回收
		// 桌邊框
		
		tableBorderHTmp = null;
		tableBorderVTmp = null;
		hole64Tmp = null;
		hole84Tmp = null;

		// 桌面
		tableBM = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.table_light_comb2);
		// Stretched to the exact screen size, so onDraw can paint it at 0,0 as the background with
		// no scaling.
		tableBM = Bitmap.createScaledBitmap(tableBM, maxWidthPixels,
				maxHeightPixels, false);
		

		tableBorderHR1 = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.h_long4);
		tableBorderHR1 = Bitmap.createScaledBitmap(tableBorderHR1,
				(int) (maxWidthPixels/2), (int) (woodW * disDensity), false);

		tableBorderVR2 = Bitmap.createScaledBitmap(tableBorderV,
				(int) (woodW * disDensity), (int) (maxHeightPixels/2), false);
		// Border pieces half and one sixth of the screen tall are cut from the full-height
		// vertical border.
		tableBorderVR3 = Bitmap.createScaledBitmap(tableBorderV,
				(int) (woodW * disDensity), (int) (maxHeightPixels/6), false);

		ballX64 = (int) (woodW*disDensity);
		// Recomputed from the real bitmap height, which is truncated to whole pixels, so the start
		// spot matches the drawn ball exactly.
		ballY64 = (int) (maxHeightPixels-ballBM64.getHeight()-woodW*disDensity);
		ballX64Org = (int) (woodW*disDensity);
		ballY64Org = (int) (maxHeightPixels-ballBM64.getHeight()-woodW*disDensity);
		
		// 黑洞
		hole64 = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.black_hole_64);
		// Re-decoded from the resource and scaled again, replacing the bitmap made by the field
		// initializer.
		hole64 = Bitmap.createScaledBitmap(hole64,
				(int) (hole64.getWidth() * wratio),
				(int) (hole64.getHeight() * wratio), false);
		hole84 = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.black_hole_84);
		hole84 = Bitmap.createScaledBitmap(hole84,
				(int) (hole84.getWidth() * wratio),
				(int) (hole84.getHeight() * wratio), false);

		paint = new Paint();
		paint.setAntiAlias(true);

		holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		int color = Color.BLACK;
		holePaint.setColor(color);
		
		bgt = new View17BallCtlThread(this);
		// The threads are only built here; surfaceCreated starts them after the first frame is
		// posted.
		gvdt = new View17DrawThread(this);
		
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Draw order sets layering: table, then holes and pits, then coins, then the bottom
		// border, then the ball on top.
		canvas.drawBitmap(tableBM, 0, 0, paint);
		// 畫 hole64
		canvas.drawCircle(holeX64+hole64.getWidth()/2, holeY64+hole64.getWidth()/2, hole64.getWidth()/2, holePaint);
		canvas.drawCircle(hole2X64+hole64.getWidth()/2, hole2Y64+hole64.getWidth()/2, hole64.getWidth()/2, holePaint);
		canvas.drawCircle(hole3X64+hole64.getWidth()/2, hole3Y64+hole64.getWidth()/2, hole64.getWidth()/2, holePaint);
		canvas.drawRect(rect2HoleX1, rect2HoleY1, rect2HoleX2, rect2HoleY2, holePaint);
		canvas.drawRect(rect3HoleX1, rect3HoleY1, rect3HoleX2, rect3HoleY2, holePaint);
		canvas.drawRect(rect4HoleX1, rect4HoleY1, rect4HoleX2, rect4HoleY2, holePaint);
		// 畫 sapphire1
		if (pick_gold1_flag==false)
			canvas.drawBitmap(sapphire1, sapphireX, sapphireY, paint);
		if (pick_gold2_flag==false)
			canvas.drawBitmap(sapphire1, sapphire2X, sapphire2Y, paint);
		if (pick_gold3_flag==false)
			canvas.drawBitmap(sapphire1, sapphire3X, sapphire3Y, paint);
		if (pick_gold4_flag==false)
			canvas.drawBitmap(sapphire1, sapphire4X, sapphire4Y, paint);
		if (pick_gold5_flag==false)
			canvas.drawBitmap(sapphire1, sapphire5X, sapphire5Y, paint);
		if (pick_gold6_flag==false)
			canvas.drawBitmap(sapphire1, sapphire6X, sapphire6Y, paint);
		if (pick_gold7_flag==false)
			canvas.drawBitmap(sapphire1, sapphire7X, sapphire7Y, paint);
		if (pick_gold8_flag==false)
			canvas.drawBitmap(sapphire1, sapphire8X, sapphire8Y, paint);
		if (pick_gold9_flag==false)
			canvas.drawBitmap(sapphire1, sapphire9X, sapphire9Y, paint);
		// 畫桌邊框
		canvas.drawBitmap(tableBorderH, 0, maxHeightPixels-tableBorderH.getHeight(), paint);
		// 畫球
		if (stop_flag==false){
			if (ball64Gone){
				// 判斷是否進 hole64
				if (bgt.intoHole64){
					canvas.drawBitmap(ballBM64, holeX64, holeY64, paint);
				}
				else if (bgt.intoHole84){
					canvas.drawBitmap(ballBM64, holeX84, holeY84, paint);
				}
				else if (bgt.intoHole64_2){
					canvas.drawBitmap(ballBM64, hole2X64, hole2Y64, paint);
				}
				else if (bgt.intoHole64_3){
					canvas.drawBitmap(ballBM64, hole3X64, hole3Y64, paint);
				}
				else if (bgt.intoHole64_5){
					canvas.drawBitmap(ballBM64, hole5X64, hole5Y64, paint);
				}
				else if (bgt.intoHole64_6){
					canvas.drawBitmap(ballBM64, hole6X64, hole6Y64, paint);
				}
				// Holds the drawing thread for 100 ms, so the frame with the ball in the hole
				// stays on screen before play stops.
				try{
					Thread.sleep(100);
				}
				catch (Exception e) {  
		             e.printStackTrace();  
		         }
				// Both flags set means a loss: from the next frame on, the else branch below
				// resets the ball and opens the failure dialog.
				stop_flag=true;
				fail_flag=true;
			}
			else{
				if (pass_flag==false){
					canvas.drawBitmap(ballBM64, ballX64, ballY64, paint);
					
				}
				else{
					// A pass clears fail_flag and leaves pass_flag set, so the next frame takes
					// the pass branch.
					stop_flag=true;
					fail_flag=false;
					
				}
			}
		}
		else{
			if (fail_flag){
				ballX64 = ballX64Org;
				ballY64 = ballY64Org;
				// 重新開始遊戲
				
				if (dialog_on==false){
					dialog_on=true;

					Intent toDialogIntent = new Intent().setClass(
							activity.getApplicationContext(),
							CustomDialogActivity.class);
					toDialogIntent.setAction("android.intent.action.GET_CONTENT");
			        toDialogIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			        // "N" tells the dialog the ball was lost; the result comes back through the
			        // activity with GAME_OVER_REQUEST_CODE.
			        toDialogIntent.putExtra("pass_flag", "N");
			        activity.startActivityForResult(toDialogIntent, ball3DActivity.GAME_OVER_REQUEST_CODE);
				}
			}
			else{
				if (dialog_on==false&&pass_flag){
					 ballX64 = ballX64Org;
					 ballY64 = ballY64Org;
					// 進下一關
					SPS = activity.getSharedPreferences("gameRec",
					          Context.MODE_PRIVATE);
				    SPSEditor = SPS.edit();
					// Unlocks the next level only when it is beyond the saved maximum; for
					// example, passing level 17 with 17 saved writes 18, but a saved 20 is left as
					// it is.
					if (activity.curGameLevel+1>SPS.getInt("curMaxGameLevel", 0)){
						SPSEditor.putInt("curMaxGameLevel", activity.curGameLevel+1);
						SPSEditor.commit(); // 施行SharedPreferences
					}
					// 時間計算
					long spentTime = System.currentTimeMillis()-startTime;
					// Milliseconds to seconds: 12345 ms gives 12.345 s.
					float spentTimeFP = (float) spentTime/1000;
					float bestSecFP = SPS.getFloat("bestSec18", 0);
					// A stored 0 means no best time yet, so the first pass always records. After
					// that, only a faster time replaces it; for example, 12.345 beats 15.0.
					if (spentTimeFP<bestSecFP || bestSecFP==0){
						bestSecFP=spentTimeFP;
						SPSEditor.putFloat("bestSec18", bestSecFP);
						SPSEditor.commit(); // 施行SharedPreferences
					}
					// Cleared together with setting dialog_on, so this save and dialog block runs
					// once per pass.
					pass_flag = false;
					dialog_on=true;

					Intent toDialogIntent = new Intent().setClass(
							activity.getApplicationContext(),
							CustomDialogActivity.class);
					toDialogIntent.setAction("android.intent.action.GET_CONTENT");
			        toDialogIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			        // 對話框參數 : pass_flag, spentTime, bestSec
			        toDialogIntent.putExtra("pass_flag", "S");
			        toDialogIntent.putExtra("spentTime", Float.toString(spentTimeFP));
			        toDialogIntent.putExtra("bestSec", Float.toString(bestSecFP));
			        activity.startActivityForResult(toDialogIntent, ball3DActivity.GAME_OVER_REQUEST_CODE);
				}
			}

		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// One frame is drawn and posted at once, so the table shows before any thread runs; the
		// canvas is posted only when the lock returned one.
		Canvas c = holder.lockCanvas();
		try {
			// Locks on the holder, the same object other drawing can lock on, so this frame is not
			// drawn at the same time as another.
			synchronized (holder) {
				onDraw(c);
			}
		} catch (Exception e) {
			 e.printStackTrace();  
		} finally {
			if (c != null) {
				holder.unlockCanvasAndPost(c);
			}
		}

		// The threads start only after the first frame has been posted, so both run against a
		// surface that already shows the table.
		// A surface made again after surfaceDestroyed gets fresh threads, as a Thread starts only once.
		if (bgt.getState() != Thread.State.NEW) { bgt = new View17BallCtlThread(this); gvdt = new View17DrawThread(this); }
		bgt.start();
		gvdt.start();

		// A new looping player is made on each surface creation, because surfaceDestroyed releases
		// the old one.
		mpBack = MediaPlayer.create(activity, R.raw.mix3);
		mpBack.setLooping(true);
        // Plays the background music at 30% volume on both channels.
        mpBack.setVolume((float) 0.3, (float) 0.3);
		mpBack.start();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clears each thread's flag field and does not wait for the threads to end. surfaceCreated
		// builds fresh threads when the old ones are no longer NEW.
		bgt.flag = false;
		gvdt.flag = false;
		// The player is stopped and then released; after release it cannot be used again.
		mpBack.stop();
		mpBack.release();
	}

}
