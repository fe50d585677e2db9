/*
 * A game screen for one level that draws a table, five ringed holes in a cross around the screen
 * center, a red ball and up to five extra balls, and ends the round on a loss or a win. Two worker
 * threads are built with this view, so they share its fields; they are started in surfaceCreated
 * and stopped through their flag fields in surfaceDestroyed. onDraw both paints the frame and
 * advances the round state: ball64Gone leads to a loss and pass_flag to a win, and each opens
 * CustomDialogActivity once, guarded by dialog_on. A win also records the next unlocked level and
 * the best time in the "gameRec" preferences, and background music loops while the surface exists.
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

public class GameView13 extends SurfaceView implements SurfaceHolder.Callback {
	
	private SharedPreferences SPS = null;
	private SharedPreferences.Editor SPSEditor = null;
	Bitmap ballBM;
	Bitmap ballBM32;
	int curMaxGameLevel;
	MediaPlayer mpBack;
	Bitmap tableBorderHR1;
	Bitmap tableBorderVR1;
	Bitmap tableBorderVR2;
	Bitmap tableBorderVR3;
	
	int maxWidthPixels = this.getResources().getDisplayMetrics().widthPixels;
	int maxHeightPixels = this.getResources().getDisplayMetrics().heightPixels ;
	
	
	float disDensityTmp = this.getResources().getDisplayMetrics().density;
	/**
	 * Scale so that 640 dp of screen height fills the display, e.g. 1920 px height at density 2 is
	 * 960 dp, so hratio is 1.5 and disDensity is 3.
	 */
	float hratio = maxHeightPixels / disDensityTmp / 640F;
	float wratio = hratio;
	/**
	 * disDensity turns design sizes into pixels, e.g. ballSize64 53 times 3 gives a 159 px ball.
	 */
	float disDensity = disDensityTmp * wratio;
	
	int woodW = 28;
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
	 * The Org fields capture start positions when the object is built; the loss branch of onDraw
	 * copies them back.
	 */
	int ballX64Org = ballX64;
	int ballY64Org = ballY64;
	/**
	 * Two ball widths in from the right edge, e.g. 1080 - 53 * 3 * 2 = 762 px.
	 */
	int ball4X64 = (int) (maxWidthPixels - ballSize64 * disDensity * 2);
	int ball4Y64 =0;
	int ball4X64Org = ball4X64;
	int ball4Y64Org =ball4Y64;
	int ball2X64 = 0;
	int ball2Y64 = 0;
	int ball2X64Org=ball2X64;
	int ball2Y64Org=ball2Y64;
	int ball3X64 = (int) (maxWidthPixels - ballSize64 * disDensity * 2);
	int ball3Y64 = 0;
	int ball3X64Org=ball3X64;
	int ball3Y64Org=ball3Y64;
	int ball5X64 = (int) (maxWidthPixels - ballSize64 * disDensity);
	int ball5Y64 = 0;
	int ball5X64Org=ball5X64;
	int ball5Y64Org=ball5Y64;
	int ball6X64 = 0;
	int ball6Y64 = 0;
	int ball6X64Org=ball6X64;
	int ball6Y64Org=ball6Y64;
	boolean ball64Gone = false;
	
	/**
	 * Round state shared between onDraw and the worker threads that hold this view.
	 */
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
	 * Number of extra balls on screen: ball n (1 to 5) is drawn once gold_cnt is at least n.
	 */
	int gold_cnt = 0;
	
	/**
	 * Field initializers run before the constructor body, so the hole positions below are computed
	 * from this first scaled bitmap.
	 */
	Bitmap hole64Tmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.black_hole_64);
	Bitmap hole64 = Bitmap.createScaledBitmap(hole64Tmp, (int) (hole64Tmp.getWidth() * wratio), (int) (hole64Tmp.getHeight() * wratio), false);
	private NumberFormat kmFormatter = new DecimalFormat("######.#");
	
	int hole2X64 = (int) (83 * disDensity);
	int hole2Y64 = (int) ( maxHeightPixels * 5 / 6 - ballSize64 * disDensity * 2);

	int hole3X64 = (int) (maxWidthPixels - hole64.getWidth() - woodW * disDensity);
	int hole3Y64 = (int) (maxHeightPixels - hole64.getHeight() - woodW * disDensity);
	
	Bitmap hole84Tmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.black_hole_84);
	Bitmap hole84 = Bitmap.createScaledBitmap(hole84Tmp, (int) (hole84Tmp.getWidth() * wratio), (int) (hole84Tmp.getHeight() * wratio), false);
	int hole64H = hole64.getHeight();
	int hole64W = hole64.getWidth();
	
	/**
	 * The five holes form a cross: the black one is centered, red sits one hole height below
	 * center, green two heights above, blue two widths left and orange one width right of center.
	 * E.g. width 1080 and a 96 px hole gives holeX64Org = 540 - 48 = 492.
	 */
	int holeX64Org = maxWidthPixels / 2 - hole64.getWidth() / 2;
	int holeY64Org = maxHeightPixels / 2 - hole64.getHeight() / 2;
	int holeX64 = holeX64Org;
	int holeY64 = holeY64Org;
	int holeX64_step_value = -1;
	int holeX64RedOrg = maxWidthPixels / 2 - hole64.getWidth() / 2;
	int holeY64RedOrg = maxHeightPixels / 2 + hole64.getHeight();
	int holeX64Red = holeX64RedOrg;
	int holeY64Red = holeY64RedOrg;
	int holeY64Red_step_value = 1;
	int holeX64GreenOrg = maxWidthPixels / 2 - hole64.getWidth() / 2;
	int holeY64GreenOrg = maxHeightPixels / 2 - hole64.getHeight() * 2;
	int holeX64Green = holeX64GreenOrg;
	int holeY64Green = holeY64GreenOrg;
	int holeY64Green_step_value = -1;
	int holeX64BlueOrg = maxWidthPixels / 2 - hole64.getWidth() * 2;
	int holeY64BlueOrg = maxHeightPixels / 2 - hole64.getHeight() / 2;
	int holeX64Blue = holeX64BlueOrg;
	int holeY64Blue = holeY64BlueOrg;
	int holeX64Blue_step_value = -1;
	int holeX64OrangeOrg = maxWidthPixels / 2 + hole64.getWidth();
	int holeY64OrangeOrg = maxHeightPixels / 2 - hole64.getHeight() / 2;
	int holeX64Orange = holeX64OrangeOrg;
	int holeY64Orange = holeY64OrangeOrg;
	int holeX64Orange_step_value = 1;

	/**
	 * Set when the view is constructed, so the time shown on a win counts from construction, not
	 * from surfaceCreated.
	 */
	long startTime = System.currentTimeMillis();
    ball3DActivity activity;
    
    Bitmap tableBM;
    Bitmap ballBM64;
    Bitmap ballWhiteBM64;
    Bitmap ballGreenBM64;
	Bitmap ballBlueBM64;
	Bitmap ballOrangeBM64;
    Paint paint;
	Paint holePaint;
	Paint holePaintWhite;
	Paint holePaintRed;
	Paint holePaintGreen;
	Paint holePaintBlue;
	Paint holePaintOrange;
	
    View13BallCtlThread bgt;
    View13DrawThread gvdt;
    
    /**
     * Loads every bitmap, scaled to this screen, and the colored paints, then builds the two
     * threads; the threads only start in surfaceCreated.
     */
    public GameView13(ball3DActivity activity) {
        super(activity);                
        
        this.activity = activity;
        getHolder().addCallback(this);
        // The temporary bitmaps were already used by the field initializers; dropping them here
        // leaves only the scaled copies referenced.
        hole64Tmp = null;
		hole84Tmp = null;
        
        tableBM = BitmapFactory.decodeResource(activity.getResources(), R.drawable.table_light_comb2);
        // The table is stretched to the full screen in pixels, so it covers each earlier frame
        // when drawn first.
        tableBM = Bitmap.createScaledBitmap(tableBM, maxWidthPixels, maxHeightPixels, false);
        
        ballBM64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ball_red_big);
        // All five ball bitmaps are squares of ballSize64 * disDensity pixels.
        ballBM64 = Bitmap.createScaledBitmap(ballBM64, (int) (ballSize64 * disDensity), (int) (ballSize64 * disDensity), false);      
        
        ballWhiteBM64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ball_white_big);
        ballWhiteBM64 = Bitmap.createScaledBitmap(ballWhiteBM64, (int) (ballSize64 * disDensity), (int) (ballSize64 * disDensity), false);
        
        ballGreenBM64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ball_green_big);
        ballGreenBM64 = Bitmap.createScaledBitmap(ballGreenBM64, (int) (ballSize64 * disDensity), (int) (ballSize64 * disDensity), false);
   
        ballBlueBM64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.blue_ball_s_big);
        ballBlueBM64 = Bitmap.createScaledBitmap(ballBlueBM64, (int) (ballSize64 * disDensity), (int) (ballSize64 * disDensity), false);
        
        ballOrangeBM64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ball_orange_big);
        ballOrangeBM64 = Bitmap.createScaledBitmap(ballOrangeBM64, (int) (ballSize64 * disDensity), (int) (ballSize64 * disDensity), false);

        
        // Decoded and scaled again from the same resource with the same ratio, giving the same
        // size that the position fields were computed from.
        hole64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.black_hole_64);
        hole64 = Bitmap.createScaledBitmap(hole64, (int) (hole64.getWidth() * wratio), (int) (hole64.getHeight() * wratio), false);
        hole84 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.black_hole_84);
		hole84 = Bitmap.createScaledBitmap(hole84, (int) (hole84.getWidth() * wratio), (int) (hole84.getHeight() * wratio), false);
		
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
		holePaintBlue	= new Paint(Paint.ANTI_ALIAS_FLAG);
		holePaintBlue.setColor(0xFF4F8EC4);
		holePaintOrange = new Paint(Paint.ANTI_ALIAS_FLAG);
		holePaintOrange.setColor(0xFFFF9A16);
		paint = new Paint();
		paint.setAntiAlias(true);
        
        bgt = new View13BallCtlThread(this);
        gvdt = new View13DrawThread(this);
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        // Background first; everything after is painted on top.
        canvas.drawBitmap(tableBM, 0, 0, paint);
        


		        // Each hole is two concentric circles: a colored ring reaching 6 px past the hole
		        // radius, then a black disc of the hole radius over it.
		        canvas.drawCircle(holeX64 + hole64.getWidth() / 2, holeY64 + hole64.getWidth() / 2, hole64.getWidth() / 2 + 6, holePaintWhite);
		        canvas.drawCircle(holeX64 + hole64.getWidth() / 2, holeY64 + hole64.getWidth() / 2, hole64.getWidth() / 2, holePaint);
		        canvas.drawCircle(holeX64Red + hole64.getWidth() / 2, holeY64Red + hole64.getWidth() / 2, hole64.getWidth() / 2 + 6,holePaintRed);
		        canvas.drawCircle(holeX64Red + hole64.getWidth() / 2, holeY64Red + hole64.getWidth() / 2, hole64.getWidth() / 2, holePaint);
		        canvas.drawCircle(holeX64Green + hole64.getWidth() / 2, holeY64Green + hole64.getWidth() / 2, hole64.getWidth() / 2 + 6,holePaintGreen);
		        canvas.drawCircle(holeX64Green + hole64.getWidth() / 2, holeY64Green + hole64.getWidth() / 2, hole64.getWidth() / 2, holePaint);
		        canvas.drawCircle(holeX64Orange + hole64.getWidth() / 2, holeY64Orange + hole64.getWidth() / 2, hole64.getWidth() / 2 + 6,holePaintOrange);
		        canvas.drawCircle(holeX64Orange + hole64.getWidth() / 2, holeY64Orange + hole64.getWidth() / 2, hole64.getWidth() / 2, holePaint);
		        canvas.drawCircle(holeX64Blue + hole64.getWidth() / 2, holeY64Blue + hole64.getWidth() / 2, hole64.getWidth() / 2 + 6,holePaintBlue);
		        canvas.drawCircle(holeX64Blue + hole64.getWidth() / 2, holeY64Blue + hole64.getWidth() / 2, hole64.getWidth() / 2, holePaint);
        
        
        
        
        
        // An extra ball shows only while it has not been picked and enough balls have been
        // unlocked.
        if(!pick_gold1_flag&&gold_cnt>=1){
         canvas.drawBitmap(ballWhiteBM64, ball2X64, ball2Y64, paint);
        }
        if(!pick_gold2_flag&&gold_cnt>=2){
         canvas.drawBitmap(ballOrangeBM64, ball3X64, ball3Y64, paint);
        }
        if(!pick_gold3_flag&&gold_cnt>=3){
         canvas.drawBitmap(ballGreenBM64, ball4X64, ball4Y64, paint);
        }
        if(!pick_gold4_flag&&gold_cnt>=4){
         canvas.drawBitmap(ballBlueBM64, ball5X64, ball5Y64, paint);
        }
        if(!pick_gold5_flag&&gold_cnt>=5){
         canvas.drawBitmap(ballWhiteBM64, ball6X64, ball6Y64, paint);
        }

        
        // A three-way check while the round runs: a lost red ball ends the round as failed, a set
        // pass_flag ends it as passed, otherwise the red ball is drawn unless it has been picked.
        if(!stop_flag){
            if(ball64Gone){
            // This pauses whichever thread called onDraw for 100 ms before the failed state is
            // set.
            try {
            	Thread.sleep(100);
            } catch (Exception e) {
            	e.printStackTrace();
            }
            stop_flag = true;
            fail_flag = true;
            } else if(pass_flag){
                 stop_flag = true;
                 fail_flag = false;
            }
            	else if(!pick_goldRed_flag){
            	canvas.drawBitmap(ballBM64, ballX64, ballY64, paint);
            }
        } else {
        	// Runs on each frame while stopped and failed, putting every ball back at its start
        	// position; dialog_on limits the dialog to one launch.
        	if(fail_flag) {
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
        		
        		if (!dialog_on) {
	        		dialog_on = true;
	        		Intent intent = new Intent()
	            	.setClass(activity.getApplicationContext(), CustomDialogActivity.class);
	        		intent.setAction(Intent.ACTION_GET_CONTENT);
	                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	                intent.putExtra("pass_flag", "N");
					activity.startActivityForResult(intent, ball3DActivity.GAME_OVER_REQUEST_CODE);
        		}		
            } else if(!dialog_on && pass_flag) {
				ballX64 = ballX64Org;
				ballY64 = ballY64Org;
		        		SPS = activity
		            	.getSharedPreferences("gameRec",
		             	Context.MODE_PRIVATE);

		             	SPSEditor = SPS.edit();
		             	
		             	// The next level is unlocked only if it is higher than the stored one; a
		             	// missing key reads as 0.
		             	if (activity.curGameLevel + 1 > SPS.getInt("curMaxGameLevel", 0)) {
		             		SPSEditor.putInt("curMaxGameLevel", activity.curGameLevel + 1);
		             		SPSEditor.commit();
		             	}
		             	
						long spentTime = System.currentTimeMillis()
								- startTime;
						// Milliseconds to seconds, e.g. 12345 ms gives 12.345.
						float fspentTime = (float)spentTime / 1000F;
						
						// A stored 0 means no record yet, so the check below saves the first time
						// and then any faster one, e.g. best 20.5 and now 18.2 saves 18.2.
						float bestTime = SPS.getFloat("bestSec14", (float) 0);
	            		
	            		if (fspentTime < bestTime || bestTime == 0) {
	            			bestTime = fspentTime;
	            			SPSEditor.putFloat("bestSec14", fspentTime);
		             		SPSEditor.commit();
	            		}
	            		
						pass_flag = false;
						dialog_on = true;
						Intent intent = new Intent()
		            	.setClass(activity.getApplicationContext(), CustomDialogActivity.class);
		        		intent.setAction(Intent.ACTION_GET_CONTENT);
		                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		                intent.putExtra("pass_flag", "Y");
		                // Times are sent as strings; the "pass_flag" extra of "Y" or "N" tells the
		                // dialog which outcome it shows, as both use the same request code.
		                intent.putExtra("spentTime", java.lang.Float.toString(fspentTime));
		                intent.putExtra("bestSec", java.lang.Float.toString(bestTime));
						activity.startActivityForResult(intent, ball3DActivity.GAME_OVER_REQUEST_CODE);
            } 
        }

        
    }
    
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                int height) {
                
        }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    	// Draws one frame at once under the holder's monitor; if lockCanvas returns null, onDraw
    	// throws on the null canvas, the catch prints it, and the finally skips the unlock.
    	Canvas canvas = holder.lockCanvas();
    	try {
    	synchronized (holder) {
    	onDraw(canvas);
 }
 }catch (Exception e) {
 e.printStackTrace();
}finally {
if (canvas != null) {
holder.unlockCanvasAndPost(canvas);
}
}
        // A surface made again after surfaceDestroyed gets fresh threads, as a Thread starts only once.
        if (bgt.getState() != Thread.State.NEW) { bgt = new View13BallCtlThread(this); gvdt = new View13DrawThread(this); }
        // The threads start only after the first frame has been posted.
        bgt.start();
        gvdt.start();
        
        // A new player is made each time the surface is created, since surfaceDestroyed releases
        // the old one.
        mpBack = MediaPlayer.create(activity, R.raw.game_country);
        mpBack.setLooping(true);
        mpBack.setVolume(0.3f, 0.3f);
        mpBack.start();
        
                
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clears each thread's flag field and returns without waiting for the threads to end.
        bgt.flag = false;
        gvdt.flag = false;
        
        // After release the player cannot be used again, which is why surfaceCreated creates a
        // fresh one.
        mpBack.stop();
        mpBack.release();
    }
    
    
    
    
}
