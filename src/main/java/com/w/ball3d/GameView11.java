/*
 * Runs one level of a ball game on a SurfaceView, sizing every bitmap and position from the screen
 * height so that layouts scale across devices. Field initializers place the big balls and the
 * black holes, and the constructor loads the bitmaps and creates the ball-control and drawing
 * threads. surfaceCreated draws one frame, starts both threads and starts looping music, and
 * surfaceDestroyed clears the threads' flags and releases the player. onDraw both paints and acts
 * as a state machine on the shared flags: a fail shows a "N" dialog, and a pass saves the unlocked
 * level and best time, then shows a "Y" dialog.
 */
package com.w.ball3d;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class GameView11 extends SurfaceView implements SurfaceHolder.Callback {
	
	ball3DActivity activity;

	Bitmap tableBM;
	Bitmap tableBorderHR1;
	Bitmap tableBorderVR1;
	Bitmap tableBorderVR2;
	Bitmap tableBorderVR3;

	/**
	 * Field initializers run in declaration order before the constructor body, so every position
	 * below can read these metrics.
	 */
	int maxWidthPixels = this.getResources().getDisplayMetrics().widthPixels;
	int maxHeightPixels = this.getResources().getDisplayMetrics().heightPixels;
	float disDensityTmp= this.getResources().getDisplayMetrics().density;
	/**
	 * hratio is the screen height in dp over 640, so disDensity works out to heightPixels/640 px
	 * per design unit; for example, 1280 px at density 2 gives hratio 1 and disDensity 2.
	 */
	float hratio = maxHeightPixels/disDensityTmp/640f;
	float wratio =hratio;
	float disDensity= hratio*disDensityTmp;
	
	
	int woodW = 28;
	int ballSize64 = 53;
	int ballSize32 = 32;
	int ballSize = 32;
	Bitmap ballBM;
	Bitmap ballBM64; 			// big ball red
	Bitmap ballWhiteBM64; 			// big ball
	Bitmap ballGreenBM64; 			// big ball
	Bitmap ballBM32;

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
	 * The Org copies hold the start positions that the fail branch of onDraw restores.
	 */
	int ballX64Org = ballX64;
	int ballY64Org = ballY64;

	/**
	 * The corner balls sit two scaled ball sizes in from the edge; at 720x1280, disDensity is 2,
	 * 53*2*2 is 212, and x is 720-212=508.
	 */
	int ball4X64 = (int)(maxWidthPixels-(ballSize64*disDensity*2));
	int ball4Y64 = 0;
	int ball4X64Org = ball4X64;
	int ball4Y64Org = ball4Y64;

	int ball2X64 = 0;
	int ball2Y64 = (int)(maxHeightPixels-(ballSize64*disDensity*2));
	int ball2X64Org = ball2X64;
	int ball2Y64Org = ball2Y64;
	
	int ball3X64 = (int)(maxWidthPixels-(ballSize64*disDensity*2));
	int ball3Y64 = (int)(maxHeightPixels-(ballSize64*disDensity*2));
	int ball3X64Org = ball3X64;
	int ball3Y64Org = ball3Y64;
	
	boolean ball64Gone = false;

	boolean stop_flag = false;
	boolean fail_flag= false;
	boolean dialog_on= false;

	boolean pick_goldRed_flag= false;   // if red gold ball
	boolean pick_gold1_flag= false;     // if gold1 
	boolean pick_gold2_flag= false;     // if gold2 
	boolean pick_gold3_flag= false;     	// if gold3 
	boolean pick_gold4_flag= false;     	// if gold4
	boolean pick_gold5_flag= false;     	// if gold5 
	boolean pick_gold6_flag= false;     	// if gold6 
	boolean pick_gold7_flag= false;     	// if gold7 
	boolean pick_gold8_flag= false;     	// if gold8 
	boolean pass_flag= false;     		// if pass

	int dx = 2;  //move steps in x
	int dy = 2;  //move steps in y
	
	int dx32 = 2;  //move steps in x
	int dy32 = 2;  //move steps in y

	int dx64 = 2;  //move steps in x
	int dy64 = 2;  //move steps in y
	
	int max_gold_cnt=4;  //4 golds in this level
	int gold_cnt=0;      // current total gold collected

	 /**
	  * Each row holds two x bounds then two y bounds, built from screen fractions, the scaled wood
	  * width and half a scaled big ball.
	  */
	 double[][] br = new double[][] {
		         {0, maxWidthPixels/2, maxHeightPixels/2-(ballSize64*disDensity)/2, maxHeightPixels/2+woodW*disDensity+(ballSize64*disDensity)/2},
		         {maxWidthPixels*3/4-(ballSize64*disDensity)/2, maxWidthPixels*3/4+woodW*disDensity+(ballSize64*disDensity)/2,
			         maxHeightPixels/3-(ballSize64*disDensity)/2, maxHeightPixels*5/6+(ballSize64*disDensity)/2},
		         {maxWidthPixels/2-(ballSize64*disDensity)/2, maxWidthPixels/2+woodW*disDensity+(ballSize64*disDensity)/2,
		         maxHeightPixels/3-(ballSize64*disDensity)/2, maxHeightPixels*5/6+(ballSize64*disDensity)/2, 	},  
		         {maxWidthPixels/4-(ballSize64*disDensity)/2,  maxWidthPixels/4+woodW*disDensity+(ballSize64*disDensity)/2,   
				        maxHeightPixels*5/6-(ballSize64*disDensity)/2, (maxHeightPixels+(ballSize64*disDensity)/2)}

		          };
		 
	Bitmap tableBorderHTmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.h_long4);
	/**
	 * Stretched to the full screen width and woodW*disDensity high, for example 56 px when
	 * disDensity is 2.
	 */
	Bitmap tableBorderH = Bitmap.createScaledBitmap(tableBorderHTmp, maxWidthPixels,(int)(woodW*disDensity), false);
		
	Bitmap tableBorderVTmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.v_long_4_5);
	Bitmap tableBorderV = Bitmap.createScaledBitmap(tableBorderVTmp, (int)(woodW*disDensity),maxHeightPixels, false);
             
	Paint paint;   // draws table and balls
	
	Bitmap hole64Tmp = BitmapFactory.decodeResource(getResources(),
			R.drawable.black_hole_64);
	/**
	 * The hole sizes feed the hole positions below, so this scaled copy must exist before them;
	 * the constructor later decodes it again at the same scale.
	 */
	Bitmap hole64 = Bitmap.createScaledBitmap(hole64Tmp, (int)(hole64Tmp.getWidth()*wratio), (int)(hole64Tmp.getHeight()*wratio), false);

	private NumberFormat kmFormatter = new DecimalFormat("######.#");
	int hole2X64 = (int)(83*disDensity);
	int hole2Y64 = (int)(maxHeightPixels*5/6-ballSize64*disDensity*2);
	/**
	 * Puts the hole in the bottom-right corner, inside the wood border on both axes.
	 */
	int hole3X64 = (int)(maxWidthPixels-hole64.getWidth()-woodW*disDensity);
	int hole3Y64 = (int)(maxHeightPixels-hole64.getHeight()-woodW*disDensity);
	Bitmap hole84Tmp = BitmapFactory.decodeResource(getResources(),
			R.drawable.black_hole_84);
	Bitmap hole84 = Bitmap.createScaledBitmap(hole84Tmp, (int)(hole84Tmp.getWidth()*wratio), (int)(hole84Tmp.getHeight()*wratio), false);

	/**
	 * Subtracting a full width puts the hole's right edge on the screen's vertical centre line.
	 */
	int holeX64Org = maxWidthPixels/2-hole64.getWidth();
	int holeY64Org = maxHeightPixels/2-hole64.getHeight()/2;
	
	int holeX64 = holeX64Org;
	int holeY64 = holeY64Org;
	int holeX64_step_value = -1;

	int holeX64RedOrg = maxWidthPixels/2;
	int holeY64RedOrg = maxHeightPixels/2+hole64.getHeight();
	
	int holeX64Red = holeX64RedOrg;
	int holeY64Red = holeY64RedOrg;
	int holeX64Red_step_value = 1;

	int holeX64GreenOrg = maxWidthPixels/2;
	/**
	 * For a hole 100 px high on a 1280 px screen, the red hole's top is at 740 and the green
	 * hole's top is at 640-250=390.
	 */
	int holeY64GreenOrg = (int)(maxHeightPixels/2-hole64.getHeight()*2.5);
	 
	int holeX64Green = holeX64GreenOrg;
	int holeY64Green = holeY64GreenOrg;
	int holeX64Green_step_value = 1;

	int hole64H = hole64.getHeight();
	int hole64W = hole64.getWidth();


	Paint holePaint;    // black color paint
	Paint holePaintWhite;    // WHITE color paint
	Paint holePaintRed;    // red color paint
	Paint holePaintGreen;    // green color paint

	View11BallCtlThread bgt;
	View11DrawThread gvdt;

	MediaPlayer mpBack;

	int curMaxGameLevel;           
	private SharedPreferences SPS;
	private SharedPreferences.Editor SPSEditor;
	/**
	 * Set when the view object is built, so the timed run also counts the time before the surface
	 * appears.
	 */
	long startTime = System.currentTimeMillis();

	/**
	 * Registers for surface callbacks and creates the two threads without starting them;
	 * surfaceCreated starts them.
	 */
	public GameView11(ball3DActivity activity) {
		super(activity);
		this.activity = activity;

		getHolder().addCallback(this);
		// Clears only the references to the temporary decodes, which the field initializers have
		// already scaled.
		tableBorderHTmp=null;
		
		tableBorderVTmp=null;
		
		hole64Tmp=null;
    
		hole84Tmp=null;
    
   
		tableBM = BitmapFactory.decodeResource(activity.getResources(),R.drawable.table_light_comb2);
		// Scaled to exactly the screen size, so onDraw can paint it at 0,0 as a full background.
		tableBM = Bitmap.createScaledBitmap(tableBM, maxWidthPixels,maxHeightPixels, false);
	
		ballBM64 = BitmapFactory.decodeResource(activity.getResources(),R.drawable.ball_red_big);
		// Balls are ballSize64*disDensity pixels square, matching the offsets used in the corner
		// positions.
		ballBM64 = Bitmap.createScaledBitmap(ballBM64, (int)(disDensity*ballSize64), (int)(disDensity*ballSize64), false);

		ballWhiteBM64 = BitmapFactory.decodeResource(activity.getResources(),R.drawable.ball_white_big);
		ballWhiteBM64 = Bitmap.createScaledBitmap(ballWhiteBM64, (int)(disDensity*ballSize64), (int)(disDensity*ballSize64), false);

		ballGreenBM64 = BitmapFactory.decodeResource(activity.getResources(),R.drawable.ball_green_big);
		ballGreenBM64 = Bitmap.createScaledBitmap(ballGreenBM64, (int)(disDensity*ballSize64), (int)(disDensity*ballSize64), false);
		
		hole64 = BitmapFactory.decodeResource(activity.getResources(),R.drawable.black_hole_64);
		hole64 = Bitmap.createScaledBitmap(hole64, (int)(hole64.getWidth()*wratio), (int)(hole64.getHeight()*wratio), false);

		hole84 = BitmapFactory.decodeResource(activity.getResources(),R.drawable.black_hole_84);
		hole84 = Bitmap.createScaledBitmap(hole84, (int)(hole84.getWidth()*wratio), (int)(hole84.getHeight()*wratio), false);

		paint = new Paint();
		paint.setAntiAlias(true);

		holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		holePaint.setColor(0xff000000);

		holePaintWhite = new Paint(Paint.ANTI_ALIAS_FLAG);
		holePaintWhite.setColor(0xffffffff);

		holePaintRed = new Paint(Paint.ANTI_ALIAS_FLAG);
		holePaintRed.setColor(0xffff0000);
		
		holePaintGreen = new Paint(Paint.ANTI_ALIAS_FLAG);
		holePaintGreen.setColor(0xff00ff00);
		
		bgt = new View11BallCtlThread(this);
		gvdt = new View11DrawThread(this);


	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawBitmap(tableBM, 0, 0, paint);

		// colored ring around each black hole
		canvas.drawCircle(holeX64+hole64.getWidth()/2, holeY64+hole64.getWidth()/2, hole64.getWidth()/2+6, holePaintWhite);
		// The black disc is drawn second, covering all of the coloured circle except a 6 px rim;
		// the y centre uses the width, which matches only while the hole bitmap is square.
		canvas.drawCircle(holeX64+hole64.getWidth()/2, holeY64+hole64.getWidth()/2, hole64.getWidth()/2, holePaint);

		canvas.drawCircle(holeX64Red+hole64.getWidth()/2, holeY64Red+hole64.getWidth()/2, hole64.getWidth()/2+6, holePaintRed);
		canvas.drawCircle(holeX64Red+hole64.getWidth()/2, holeY64Red+hole64.getWidth()/2, hole64.getWidth()/2, holePaint);

		canvas.drawCircle(holeX64Green+hole64.getWidth()/2, holeY64Green+hole64.getWidth()/2, hole64.getWidth()/2+6, holePaintGreen);
		canvas.drawCircle(holeX64Green+hole64.getWidth()/2, holeY64Green+hole64.getWidth()/2, hole64.getWidth()/2, holePaint);
	
		// Each collectible ball is drawn only until its gold flag is set: gold1 hides ball2, gold2
		// hides ball3, and gold3 hides the green ball4.
		if ( !pick_gold1_flag) canvas.drawBitmap(ballWhiteBM64, ball2X64, ball2Y64, paint);
		if ( !pick_gold2_flag) canvas.drawBitmap(ballWhiteBM64, ball3X64, ball3Y64, paint);
		if ( !pick_gold3_flag) canvas.drawBitmap(ballGreenBM64, ball4X64, ball4Y64, paint);
		
		// While running, a lost ball or a pass sets stop_flag, and the dialog is shown only on a
		// later frame by one of the branches below.
		if (!stop_flag) {
			if (ball64Gone == true) {
				
				try {
						// This pause blocks whatever thread calls onDraw for 100 ms before failure
						// is recorded.
						Thread.sleep(100);
				} catch (Exception e) { 
					e.printStackTrace();
				}
				stop_flag=true;
				fail_flag=true;
				
			} else {
				
				// Checked before the red ball is drawn, so the frame that sees the pass leaves the
				// red ball off; pass_flag stays set for the pass branch on the next frame.
				if (pass_flag==true) {
					stop_flag=true;
					fail_flag=false;
				}
				else if ( !pick_goldRed_flag) {             // draw RED BALL
					canvas.drawBitmap(ballBM64, ballX64, ballY64, paint);
				}
			}
		} else if (fail_flag==true) {
			// This branch runs on every frame while the level is failed, so the reset repeats, but
			// dialog_on lets only the first pass start the dialog.
			ballX64 = ballX64Org;
			ballY64 = ballY64Org;
			ball2X64 = ball2X64Org;
			ball2Y64 = ball2Y64Org;
			ball3X64 = ball3X64Org;
			ball3Y64 = ball3Y64Org;	
			ball4X64 = ball4X64Org;
			ball4Y64 = ball4Y64Org;
			
 
			if(dialog_on==false) {
				dialog_on=true;
				Intent intent = new Intent().setClass(activity.getApplicationContext(), CustomDialogActivity.class);
				intent.setAction(Intent.ACTION_GET_CONTENT);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("pass_flag", "N");

				activity.startActivityForResult(intent, ball3DActivity.GAME_OVER_REQUEST_CODE);
			
			}

		}
		else if ((dialog_on==false) && pass_flag==true) {
			ballX64 = ballX64Org;
			ballY64 = ballY64Org;
			
		
			// The "gameRec" preferences store the highest unlocked level and the best time for
			// this level under "bestSec12".
			SPS = activity.getSharedPreferences("gameRec", Context.MODE_PRIVATE);
			SPSEditor = SPS.edit();
			
			// if next level > saved max level, update SP
			if(activity.curGameLevel+1 > SPS.getInt("curMaxGameLevel", 0 )) {
				SPSEditor.putInt("curMaxGameLevel", activity.curGameLevel+1);
				SPSEditor.commit();
			}
			
			long spentTime=System.currentTimeMillis()-startTime;
			
			// For example, 12345 ms becomes 12.345 seconds.
			float spentSec= (float)spentTime/1000;
			
			float bestSec = SPS.getFloat("bestSec12", 0f);
			
			// A stored 0 means no best time yet, so the first pass always saves; for example, 12.3
			// s beats a stored 15.0 and replaces it.
			if (spentSec<bestSec || bestSec==0f) {
				bestSec = spentSec;
				SPSEditor.putFloat("bestSec12", spentSec);
				SPSEditor.commit();				
			}	
			
			// Clearing pass_flag and setting dialog_on make this branch run only once per pass.
			pass_flag= false;
			dialog_on= true;
			Intent intent = new Intent().setClass(activity.getApplicationContext(), CustomDialogActivity.class);
			intent.setAction(Intent.ACTION_GET_CONTENT);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			intent.putExtra("pass_flag", "Y");
			// Times go out as strings because the dialog reads its extras as text.
			intent.putExtra("spentTime", Float.toString(spentSec));
			intent.putExtra("bestSec", Float.toString(bestSec));

			activity.startActivityForResult(intent, ball3DActivity.GAME_OVER_REQUEST_CODE);
		
		}

		
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}


	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// If lockCanvas returns null, onDraw throws, the catch prints the error and the null check
		// skips posting.
		Canvas canvas = holder.lockCanvas();
		try {
			synchronized (holder) {
				onDraw(canvas);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (canvas != null)
				holder.unlockCanvasAndPost(canvas);
		}
		// A surface made again after surfaceDestroyed gets fresh threads, as a Thread starts only once.
		if (bgt.getState() != Thread.State.NEW) { bgt = new View11BallCtlThread(this); gvdt = new View11DrawThread(this); }
		// The threads start only after the first frame has been posted.
		bgt.start();
		gvdt.start();
		
		
		  // A new player is made on each surface creation because surfaceDestroyed releases the
		  // previous one.
		  mpBack = MediaPlayer.create(activity, R.raw.guitar_drums);
		  mpBack.setLooping(true);
		 
		  mpBack.setVolume(0.3f,0.3f);
		  mpBack.start();
		 
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clears the flag on both threads; mpBack was made in surfaceCreated, which must run
		// before this.
		bgt.flag = false;
		gvdt.flag = false;
		mpBack.stop();
		mpBack.release();
		
	}

}
