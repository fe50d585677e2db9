/*
 * Runs one level of a ball game on a SurfaceView. Fields size the table, five coloured holes and
 * up to six balls from the screen height, and onDraw paints them and reacts to the outcome flags.
 * A View12BallCtlThread and a View12DrawThread are each given this view, started when the surface
 * appears and told to stop through their flag field when it goes. A loss resets ball positions and
 * opens CustomDialogActivity with pass_flag "N". A pass records the highest unlocked level and the
 * best time in the "gameRec" preferences, then opens the same dialog with "Y".
 */
package com.w.ball3d;

import android.app.Activity;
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

public class GameView12 
extends SurfaceView
implements
SurfaceHolder.Callback {
	
	/**
	 * Supplies resources, the "gameRec" preferences, curGameLevel and startActivityForResult for
	 * the result dialog.
	 */
	ball3DActivity activity;
	Bitmap tableBM, tableBorderHR1, tableBorderVR1, tableBorderVR2, tableBorderVR3;
	Bitmap ballBM, ballBM32, ballBM64, ballWhiteBM64, ballGreenBM64, ballBlueBM64, ballOrangeBM64;
	
	int maxWidthPixels = getResources().getDisplayMetrics().widthPixels;
	int maxHeightPixels = getResources().getDisplayMetrics().heightPixels;
	float disDensityTmp = getResources().getDisplayMetrics().density;
	/**
	 * Screen height in density-independent units divided by 640, so a 1280 px screen at density 2
	 * gives 1280 / 2 / 640 = 1.0.
	 */
	float hratio = 1.0f * maxHeightPixels / disDensityTmp / 640.0f;
	float wratio = hratio;
	/**
	 * Works out to heightPixels / 640. On that 1280 px screen it is 2.0, so every size multiplied
	 * by it grows in step with screen height.
	 */
	float disDensity = 1.0f * disDensityTmp * wratio; //adjust display density
	
	int curMaxGameLevel;
	int woodW = 28;
	/**
	 * A 64-suffixed ball is drawn at ballSize64 * disDensity pixels square, for example 53 * 2.0 =
	 * 106 px.
	 */
	int ballSize64 = 53;
	int ballSize32 = 32;
	int ballSize = 32;
	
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
	 * Each Org pair keeps a ball's start position, and onDraw copies it back when the level is
	 * lost.
	 */
	int ballX64Org = ballX64;
	int ballY64Org = ballY64;
	
	/**
	 * Two ball widths in from the right edge: on a 720 px wide screen with disDensity 2.0 this is
	 * 720 - 212 = 508.
	 */
	int ball4X64 = (int) (maxWidthPixels-ballSize64*disDensity*2); 
	int ball4Y64 = 0;
	int ball4X64Org = ball4X64;
	int ball4Y64Org = ball4Y64;
	
	int ball2X64 = 0; 
	int ball2Y64 = 0;
	int ball2X64Org = ball2X64;
	int ball2Y64Org = ball2Y64;
	
	int ball3X64 = (int) (maxWidthPixels-ballSize64*disDensity*2); 
	int ball3Y64 = 0;
	int ball3X64Org = ball3X64;
	int ball3Y64Org = ball3Y64;
	
	/**
	 * One ball width in from the right edge, 720 - 106 = 614 in the same example.
	 */
	int ball5X64 = (int) (maxWidthPixels-ballSize64*disDensity); 
	int ball5Y64 = 0;
	int ball5X64Org = ball5X64;
	int ball5Y64Org = ball5Y64;
	
	int ball6X64 = 0; 
	int ball6Y64 = 0;
	int ball6X64Org = ball6X64;
	int ball6Y64Org = ball6Y64;
	
	/**
	 * onDraw reads ball64Gone and pass_flag and records the outcome in stop_flag and fail_flag.
	 * dialog_on keeps the result dialog from opening more than once.
	 */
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
	
	int dx = 2;
	int dy = 2;
	
	int dx32 = 2;
	int dy32 = 2;
			
	int dx64 = 2;
	int dy64 = 2;
	
	int max_gold_cnt = 6;
	/**
	 * Counts how many extra balls onDraw shows. Ball n appears once gold_cnt reaches n.
	 */
	int gold_cnt = 0;
	
	Paint paint;
	Paint holePaint, holePaintWhite, holePaintRed, holePaintGreen, holePaintBlue, holePaintOrange;
	
	private NumberFormat kmFormatter = new DecimalFormat("######.#");
	
	View12BallCtlThread bgt;
	View12DrawThread gvdt;
	
	MediaPlayer mpBack;
	
	/**
	 * Field initializers run after super(activity), so getResources() already works here. The hole
	 * coordinates below are computed from this bitmap's scaled size.
	 */
	Bitmap hole64Tmp = BitmapFactory.decodeResource(getResources(), R.drawable.black_hole_64);
	Bitmap hole64 = Bitmap.createScaledBitmap(hole64Tmp, (int)(hole64Tmp.getWidth()*wratio), (int)(hole64Tmp.getHeight()*wratio), false);
	
	int hole2X64 = (int) 	(83.0f * disDensity);                                  //left side
	int hole2Y64 = (int) 	(maxHeightPixels*5/6 - ballSize64 * disDensity*2);
	int hole3X64 = (int) 	(maxWidthPixels - hole64.getWidth() - woodW * disDensity);
	int hole3Y64 = (int) 	(maxHeightPixels - hole64.getHeight() - woodW * disDensity);
	
	Bitmap hole84Tmp = BitmapFactory.decodeResource(getResources(), R.drawable.black_hole_84);
	Bitmap hole84 = Bitmap.createScaledBitmap(hole84Tmp, (int)(hole84Tmp.getWidth()*wratio), (int)(hole84Tmp.getHeight()*wratio), false);
	
	int hole64H = 	hole64.getHeight();
	int hole64W = 	hole64.getWidth();
	
	/**
	 * Centres the plain hole. A scaled hole 80 px wide on a 720x1280 screen sits at 320, 600.
	 */
	int holeX64Org = maxWidthPixels/2 - hole64.getWidth()/2; 
	int holeY64Org = maxHeightPixels/2 - hole64.getHeight()/2;
	
	int holeX64 = holeX64Org;
	int holeY64 = holeY64Org;
	int holeX64_step_value = -1;
	
	/**
	 * The other holes sit around the centre: red one hole height below it, green two heights above
	 * it, blue two widths to the left and orange one width to the right.
	 */
	int holeX64RedOrg = maxWidthPixels/2 - hole64.getWidth()/2; 
	int holeY64RedOrg = maxHeightPixels/2 + hole64.getHeight();
	
	int holeX64Red = holeX64RedOrg;
	int holeY64Red = holeY64RedOrg;
	int holeX64Red_step_value = 1;
	
	int holeX64GreenOrg = maxWidthPixels/2 - hole64.getWidth()/2; 
	int holeY64GreenOrg = maxHeightPixels/2 - hole64.getHeight()*2;
	
	int holeX64Green = holeX64GreenOrg;
	int holeY64Green = holeY64GreenOrg;
	int holeX64Green_step_value = 1;
	
	int holeX64BlueOrg = maxWidthPixels/2 - hole64.getWidth()*2; 
	int holeY64BlueOrg = maxHeightPixels/2 - hole64.getHeight()/2;
	
	int holeX64Blue = holeX64BlueOrg;
	int holeY64Blue = holeY64BlueOrg;
	int holeX64Blue_step_value = 1;
	
	int holeX64OrangeOrg = maxWidthPixels/2 + hole64.getWidth();
	int holeY64OrangeOrg = maxHeightPixels/2 - hole64.getHeight()/2;
	
	int holeX64Orange = holeX64OrangeOrg;
	int holeY64Orange = holeY64OrangeOrg;
	int holeX64Orange_step_value = 1;
	
	/**
	 * Set when the view is constructed, so the time saved on a pass counts from then.
	 */
	long startTime = System.currentTimeMillis();  
	
	private SharedPreferences prefs;
	private SharedPreferences.Editor SPSEditor;
		
	public GameView12(ball3DActivity activity) {
		super(activity);
		this.activity = activity;
		// surfaceCreated and surfaceDestroyed are what start and stop the threads and the music.
		getHolder().addCallback(this); //using current class object as the Callback object.
		
		hole64Tmp=null;
		hole84Tmp=null;
		
		tableBM = BitmapFactory.decodeResource(activity.getResources(), R.drawable.table_light_comb2);
		// Stretched to exactly the screen size, without keeping the aspect ratio.
		tableBM = Bitmap.createScaledBitmap(tableBM, maxWidthPixels, maxHeightPixels, false);
				
		ballBM64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ball_red_big);
		ballBM64 = Bitmap.createScaledBitmap(ballBM64, (int) (ballSize64*disDensity), (int) (ballSize64*disDensity), false);
        
		ballWhiteBM64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ball_white_big);
		ballWhiteBM64 = Bitmap.createScaledBitmap(ballWhiteBM64, (int) (ballSize64*disDensity), (int) (ballSize64*disDensity), false);
        
		ballGreenBM64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ball_green_big);
		ballGreenBM64 = Bitmap.createScaledBitmap(ballGreenBM64, (int) (ballSize64*disDensity), (int) (ballSize64*disDensity), false);
        
		ballBlueBM64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.blue_ball_s_big);
		ballBlueBM64 = Bitmap.createScaledBitmap(ballBlueBM64, (int) (ballSize64*disDensity), (int) (ballSize64*disDensity), false);
		        
		ballOrangeBM64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ball_orange_big);
		ballOrangeBM64 = Bitmap.createScaledBitmap(ballOrangeBM64, (int) (ballSize64*disDensity), (int) (ballSize64*disDensity), false);
			
		// Decodes the hole bitmaps again with the same wratio scaling. Coordinates already derived
		// from the initializer's bitmap keep their values.
		hole64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.black_hole_64);
		hole64 = Bitmap.createScaledBitmap(hole64, (int)(hole64.getWidth()*wratio), (int)(hole64.getHeight()*wratio), false);

		hole84 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.black_hole_84);
		hole84 = Bitmap.createScaledBitmap(hole84, (int)(hole84.getWidth()*wratio), (int)(hole84.getHeight()*wratio), false);
		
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
		
		holePaintBlue = new Paint(Paint.ANTI_ALIAS_FLAG);
		holePaintBlue.setColor((int)0xFF4F8EC4);
		
		holePaintOrange = new Paint(Paint.ANTI_ALIAS_FLAG);
		holePaintOrange.setColor((int)0xFFFF9A16);
		
		// Only constructed here. surfaceCreated starts them.
		bgt = new View12BallCtlThread (this);
        gvdt = new View12DrawThread (this);
        
	}

	@Override
	public void onDraw(Canvas canvas) {
		// The table is drawn first, so holes and balls are painted over it.
		canvas.drawBitmap(tableBM, 0,0, paint); //left top		
		
		// Each hole is a circle 6 px larger in its own colour with a black disc on top, which
		// leaves a 6 px coloured rim. The vertical centre also adds half the width.
		canvas.drawCircle(holeX64 + hole64.getWidth()/2,	holeY64 + hole64.getWidth()/2,	hole64.getWidth()/2+6, holePaintWhite);		
		canvas.drawCircle(holeX64 + hole64.getWidth()/2,	holeY64 + hole64.getWidth()/2, hole64.getWidth()/2, holePaint);
		
		canvas.drawCircle(holeX64Red + hole64.getWidth()/2,	holeY64Red + hole64.getWidth()/2,	hole64.getWidth()/2+6, holePaintRed);		
		canvas.drawCircle(holeX64Red + hole64.getWidth()/2,	holeY64Red + hole64.getWidth()/2, hole64.getWidth()/2, holePaint);
		
		canvas.drawCircle(holeX64Green + hole64.getWidth()/2,	holeY64Green + hole64.getWidth()/2,	hole64.getWidth()/2+6, holePaintGreen);		
		canvas.drawCircle(holeX64Green + hole64.getWidth()/2,	holeY64Green + hole64.getWidth()/2, hole64.getWidth()/2, holePaint);
		
		canvas.drawCircle(holeX64Orange + hole64.getWidth()/2,	holeY64Orange + hole64.getWidth()/2,	hole64.getWidth()/2+6, holePaintOrange);		
		canvas.drawCircle(holeX64Orange + hole64.getWidth()/2,	holeY64Orange + hole64.getWidth()/2, hole64.getWidth()/2, holePaint);
		
		canvas.drawCircle(holeX64Blue + hole64.getWidth()/2,	holeY64Blue + hole64.getWidth()/2,	hole64.getWidth()/2+6, holePaintBlue);		
		canvas.drawCircle(holeX64Blue + hole64.getWidth()/2,	holeY64Blue + hole64.getWidth()/2, hole64.getWidth()/2, holePaint);

		// Each extra ball is hidden once its pick flag is set, whatever gold_cnt is.
		if (!pick_gold1_flag && gold_cnt >= 1)  canvas.drawBitmap(ballWhiteBM64, ball2X64, ball2Y64, paint);
		if (!pick_gold2_flag && gold_cnt >= 2)  canvas.drawBitmap(ballOrangeBM64, ball3X64, ball3Y64, paint);
		if (!pick_gold3_flag && gold_cnt >= 3)  canvas.drawBitmap(ballGreenBM64, ball4X64, ball4Y64, paint);
		if (!pick_gold4_flag && gold_cnt >= 4)  canvas.drawBitmap(ballBlueBM64, ball5X64, ball5Y64, paint);
		if (!pick_gold5_flag && gold_cnt >= 5)  canvas.drawBitmap(ballWhiteBM64, ball6X64, ball6Y64, paint);
		
		// While play runs, a lost ball or a pass sets stop_flag. Later frames then take one of the
		// two stopped branches below, and the red ball is drawn only while neither has happened
		// and pick_goldRed_flag is false.
		if (!stop_flag) {
			if (ball64Gone) {			
				try {
					// Holds the calling thread for 100 ms before the loss is recorded.
					Thread.sleep(100);
				} catch (Exception e) {
					e.printStackTrace();				
				}
				stop_flag = true;
				fail_flag = true;	
			} else if (pass_flag) {
				stop_flag = true;
				fail_flag = false;
			} else if (!pick_goldRed_flag){
				canvas.drawBitmap(ballBM64, ballX64, ballY64, paint);
			}
		} else if (fail_flag) { //user lose
			// Runs on every stopped frame after a loss and puts all six balls back at their start
			// positions.
			ballX64 = ballX64Org;
			ballY64 = ballY64Org;
			
			ball2X64 = ball2X64Org;
			ball2Y64 = ball2Y64Org;
			
			ball3X64 = ball3X64Org;
			ball3Y64 = ball3Y64Org;
			
			ball4X64 = ball4X64Org;
			ball4Y64 = ball4Y64Org;
			
			ball5X64 = ball5X64Org;
			ball5Y64 = ball5Y64Org;
			
			ball6X64 = ball6X64Org;
			ball6Y64 = ball6Y64Org;
			
			// dialog_on makes the loss dialog open once, although this branch keeps running each
			// frame.
			if (!dialog_on) {
				dialog_on = true;

				Intent newIntent = new Intent().setClass(
							activity.getApplicationContext(),
							CustomDialogActivity.class);

				newIntent.setAction("android.intent.action.GET_CONTENT");
				newIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				newIntent.putExtra("pass_flag", "N");			
				activity.startActivityForResult(newIntent, ball3DActivity.GAME_OVER_REQUEST_CODE);
			}
		} else if (!dialog_on && pass_flag) {
			
			// Reached on the frame after a pass, because pass_flag is still true once stop_flag is
			// set with fail_flag false.
			ballX64 = ballX64Org;
			ballY64 = ballY64Org;
			
			prefs = activity.getSharedPreferences(
	                "gameRec", Activity.MODE_PRIVATE);
			
			SPSEditor = prefs.edit();			
			// Unlocks the next level only when it is above the stored one: at curGameLevel 12 with
			// 12 stored, 13 is written, but with 15 stored nothing changes.
			if (activity.curGameLevel+1 > prefs.getInt("curMaxGameLevel", 0)) {
				SPSEditor.putInt("curMaxGameLevel", activity.curGameLevel+1);
				SPSEditor.commit();
			}
			
			long finishTime = System.currentTimeMillis();
			// Milliseconds to seconds: a start at 1000 and a finish at 24500 give 23.5.
			float spentTime = 1.0f * (finishTime-startTime) / 1000.0f;
			float bestSec = prefs.getFloat("bestSec13", 0.0f); //default time is 0: means no record existed
			
			// A stored 0.0 counts as no record, so the first pass always saves. After that, 23.5
			// replaces a stored 30.0 but not a stored 20.0.
			if (spentTime < bestSec || bestSec == 0.0f) {
				bestSec = spentTime;
				SPSEditor.putFloat("bestSec13", bestSec);
				SPSEditor.commit();
			}
			
			// Clearing pass_flag and setting dialog_on means this block runs once per pass.
			pass_flag = false;
			dialog_on = true;
			
			Intent newIntent = new Intent().setClass(
					activity.getApplicationContext(),
					CustomDialogActivity.class);
			
			newIntent.setAction("android.intent.action.GET_CONTENT");
			newIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			
			newIntent.putExtra("pass_flag", "Y");
			// Both times are sent as strings, like pass_flag.
			newIntent.putExtra("spentTime", Float.toString(spentTime));
			newIntent.putExtra("bestSec", Float.toString(bestSec));
			
			activity.startActivityForResult(newIntent, ball3DActivity.GAME_OVER_REQUEST_CODE);
		}
		
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {	
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		// lockCanvas can return null. Then onDraw throws, the catch prints it and finally skips
		// the unlock.
		Canvas canvas = holder.lockCanvas(); //lock canvas and return as canvas object
		try {
			synchronized (holder) {
				onDraw(canvas);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (canvas != null) {
				holder.unlockCanvasAndPost(canvas);  //complete draw and unlock canvas 
			}
		}

		// A surface made again after surfaceDestroyed gets fresh threads, as a Thread starts only once.
		if (bgt.getState() != Thread.State.NEW) { bgt = new View12BallCtlThread(this); gvdt = new View12DrawThread(this); }
		// Both threads start only after this first frame is posted.
		bgt.start();
        gvdt.start();
        // A new player is made on each surface creation, looping at 30% volume on both channels.
        mpBack = MediaPlayer.create(activity, R.raw.game_country);
        mpBack.setLooping(true);
        mpBack.setVolume(0.3f, 0.3f);
        mpBack.start();
       
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
        // Clears flag on both threads; they are neither interrupted nor joined here. The player is
        // released, so surfaceCreated must create another.
        bgt.flag = false;
        gvdt.flag = false;
        mpBack.stop();
        mpBack.release();
	}

}
