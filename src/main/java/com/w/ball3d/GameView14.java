/*
 * Runs one level of a table game on an Android SurfaceView. It sizes bitmaps and positions from
 * the display metrics, draws the table, five ringed holes, treasure balls and a red ball, and
 * turns end-of-level flags into a result dialog. The flags and coordinates are plain fields shared
 * with two helper threads built with this view, and onDraw reads them to decide what to draw and
 * whether the level has failed or passed. surfaceCreated draws the first frame, then starts both
 * threads and looping music; surfaceDestroyed clears each thread's flag and releases the music. On
 * a pass, the highest reached level and the best time are kept in the "gameRec" preferences.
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

/**
 * Field initializers run after the superclass constructor, so getResources() already works in
 * them, and every size below is fixed from the display metrics when the view is built.
 */
public class GameView14 extends SurfaceView implements SurfaceHolder.Callback
{
	// Keep width & height
	int maxWidthPixels = getResources().getDisplayMetrics().widthPixels;
	int maxHeightPixels = getResources().getDisplayMetrics().heightPixels;
	float disDensityTmp	= getResources().getDisplayMetrics().density;
	/**
	 * Scale factor against a layout 640 units tall: 1920 px at density 3 gives 1920/3/640 = 1.0.
	 * The width reuses the same factor so bitmaps keep their aspect.
	 */
	float hratio 		= maxHeightPixels/disDensityTmp/640;
	float wratio		= hratio;
	/**
	 * Pixels per layout unit after that scaling; with the numbers above it is 3 * 1.0 = 3, so a
	 * 53-unit ball becomes 159 px.
	 */
	float disDensity	= disDensityTmp * wratio;
	int woodW			= 28;
    int ballSize64	= 53;
    int ballSize32	= 32;
    int ballSize	= ballSize32;
	private SharedPreferences SPS;
	private SharedPreferences.Editor SPSEditor;

	// Owning activity
	ball3DActivity activity; 
    int curMaxGameLevel;

    Bitmap tableBorderHR1;
    Bitmap tableBorderVR1;
    Bitmap tableBorderVR2;
    Bitmap tableBorderVR3;
    
    // Table
    Bitmap tableBM;
    
    // Background music
    MediaPlayer	mpBack;

    // Big Ball
    Bitmap ballBM;
    int dLength 		= 2;
    int dLength32 		= 8;
    int dLength64 		= 3;

    // 32 big & 64 small Ball
    Bitmap ballBM32;

    // Start position
	int ballX 		= 100;
	int ballY 		= 80;
	int ballX32 	= 300;
	int ballY32 	= 300;
    Bitmap ballBM64;
    Bitmap ballWhiteBM64;
    Bitmap ballGreenBM64;
    Bitmap ballBlueBM64;
    Bitmap ballOrangeBM64;
	int ballX64 	= 0;
	int ballY64 	= 0;
	/**
	 * The Org copies hold the starting spots, and onDraw copies them back into the live
	 * coordinates when a level fails.
	 */
	int ballX64Org	= ballX64;
	int ballY64Org	= ballY64;
	/**
	 * Starts two ball widths from the right edge; on a 1080 px wide screen with disDensity 3 that
	 * is 1080 - 53*3*2 = 762.
	 */
	int ball4X64	= (int) (maxWidthPixels-ballSize64*disDensity*2);
	int ball4Y64 	= 0;
	int ball4X64Org	= ball4X64;
	int ball4Y64Org	= ball4Y64;
	int ball2X64	= 0;
	int ball2Y64 	= 0;
	int ball2X64Org	= ball2X64;
	int ball2Y64Org	= ball2Y64;
	int ball3X64	= (int) (maxWidthPixels-ballSize64*disDensity*2);
	int ball3Y64 	= 0;
	int ball3X64Org	= ball3X64;
	int ball3Y64Org	= ball3Y64;
	int ball5X64	= (int) (maxWidthPixels-ballSize64*disDensity);
	int ball5Y64 	= 0;
	int ball5X64Org	= ball5X64;
	int ball5Y64Org	= ball5Y64;
	int ball6X64	= 0;
	int ball6Y64 	= 0;
	int ball6X64Org	= ball6X64;
	int ball6Y64Org	= ball6Y64;
	/**
	 * When true, the next onDraw while the level is running marks the level failed.
	 */
	boolean ball64Gone = false;
	
    // Some paint
    Paint paint;
    
    // Flags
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
	/**
	 * Set true to end a level as passed. onDraw then takes two calls: the first sets stop_flag,
	 * and the second records results, clears this flag and opens the dialog.
	 */
	boolean pass_flag = false;

	// Big ball direction
	int dx 					= 2;
	int dy 					= 2;
	int dx32	 			= 2;
	int dy32 				= 2;
	int dx64	 			= 2;
	int dy64 				= 2;

	// If pick 6 golds all
	int max_gold_cnt		= 6;
	
	// If pick max_gold_cnt then I passed
	int gold_cnt		= 0;
	
    /**
     * Decoded in an initializer because the hole positions below need its scaled size before the
     * constructor body runs; the constructor later replaces it with a new bitmap of the same size.
     */
    Bitmap hole64Tmp 	= BitmapFactory.decodeResource(getResources(),R.drawable.black_hole_64); //黑洞圖檔
    Bitmap hole64 		= Bitmap.createScaledBitmap(hole64Tmp, (int)(hole64Tmp.getWidth()*wratio), (int)(hole64Tmp.getHeight()*wratio), false);
	private NumberFormat kmFormatter = new DecimalFormat("######.#");
	
	// Hole positions
	int hole2X64	= (int)(83*disDensity);
	/**
	 * The multiply and divide are integer, so for 1920 px the height term is 1920*5/6 = 1600
	 * before the ball offset is taken off.
	 */
	int hole2Y64	= (int)(maxHeightPixels*5/6-(ballSize64*disDensity*2));
	int hole3X64 	= (int)(maxWidthPixels-hole64.getWidth()-woodW*disDensity);
	int hole3Y64 	= (int)(maxHeightPixels-hole64.getHeight()-woodW*disDensity);

	// 84 hole
	Bitmap hole84Tmp = BitmapFactory.decodeResource(getResources(),R.drawable.black_hole_84);
	Bitmap hole84 = Bitmap.createScaledBitmap(hole84Tmp, (int)(hole84Tmp.getWidth()*wratio), (int)(hole84Tmp.getHeight()*wratio), false);
	int hole64H	= hole64.getHeight();
	int hole64W	= hole64.getWidth();
    /**
     * Centres the first hole on the screen; the coloured holes below sit one or two hole sizes
     * away from it.
     */
    int holeX64Org = maxWidthPixels/2-hole64.getWidth()/2;
    int holeY64Org = maxHeightPixels/2-hole64.getHeight()/2;
    int holeX64 = holeX64Org;
    int holeY64 = holeY64Org;
    int holeX64_step_value = -1;

    Paint holePaint;
    Paint holePaintWhite;
    Paint holePaintRed;
    Paint holePaintGreen;
    Paint holePaintBlue;
    Paint holePaintOrange;

    // Red hole
    int holeX64RedOrg = maxWidthPixels/2-hole64.getWidth()/2;
    int holeY64RedOrg = maxHeightPixels/2+hole64.getHeight();
    int holeX64Red = holeX64RedOrg;
    int holeY64Red = holeY64RedOrg;
    int holeY64Red_step_value = 1;
    // Green hole
    int holeX64GreenOrg = maxWidthPixels/2-hole64.getWidth()/2;
    int holeY64GreenOrg = maxHeightPixels/2-hole64.getHeight()*2;
    int holeX64Green = holeX64GreenOrg;
    int holeY64Green = holeY64GreenOrg;
    int holeY64Green_step_value = -1;
    // Blue hole
    int holeX64BlueOrg = maxWidthPixels/2-hole64.getWidth()*2;
    int holeY64BlueOrg = maxHeightPixels/2-hole64.getHeight()/2;
    int holeX64Blue = holeX64BlueOrg;
    int holeY64Blue = holeY64BlueOrg;
    int holeX64Blue_step_value = -1;

    // Orange hole
    int holeX64OrangeOrg = maxWidthPixels/2+hole64.getWidth();
    int holeY64OrangeOrg = maxHeightPixels/2-hole64.getHeight()/2;
    int holeX64Orange = holeX64OrangeOrg;
    int holeY64Orange = holeY64OrangeOrg;
    int holeX64Orange_step_value = 1;

    // Level start time
    long startTime = System.currentTimeMillis();
    
	/**
	 * Helper threads that receive this view; they must be in the NEW state when surfaceCreated
	 * starts them.
	 */
	View14BallCtlThread bgt;
	View14DrawThread gvdt;
	
	/**
	 * Needs the owning activity for resources, for preferences and for starting the result dialog
	 * with a request code.
	 */
	public GameView14(ball3DActivity activity)  	
    {  
        super(activity);
        
        this.activity = activity;   
        
        // Receive surface callbacks
        getHolder().addCallback(this);      
        
        // Clears the fields holding the initializer's decoded bitmaps, while hole64 and hole84
        // keep their own references.
        hole64Tmp = null;
        hole84Tmp = null;

        tableBM = BitmapFactory.decodeResource(activity.getResources(), R.drawable.table_light_comb2);
        // Stretches the table image to the full display in both axes, so its aspect follows the
        // screen.
        tableBM = Bitmap.createScaledBitmap(tableBM, maxWidthPixels, maxHeightPixels, false);
        
        // Big
        ballBM64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ball_red_big);
        // Each ball bitmap is squared to ballSize64 * disDensity pixels, the same size used for
        // the start offsets above.
        ballBM64 = Bitmap.createScaledBitmap(ballBM64, (int)(ballSize64*disDensity), (int)(ballSize64*disDensity), false);

        // Big White
        ballWhiteBM64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ball_white_big);
        ballWhiteBM64 = Bitmap.createScaledBitmap(ballWhiteBM64, (int)(ballSize64*disDensity), (int)(ballSize64*disDensity), false);

        // Big Green
        ballGreenBM64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ball_green_big);
        ballGreenBM64 = Bitmap.createScaledBitmap(ballGreenBM64, (int)(ballSize64*disDensity), (int)(ballSize64*disDensity), false);

        // Big Blue
        ballBlueBM64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.blue_ball_s_big);
        ballBlueBM64 = Bitmap.createScaledBitmap(ballBlueBM64, (int)(ballSize64*disDensity), (int)(ballSize64*disDensity), false);

        // Big Orange
        ballOrangeBM64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ball_orange_big);
        ballOrangeBM64 = Bitmap.createScaledBitmap(ballOrangeBM64, (int)(ballSize64*disDensity), (int)(ballSize64*disDensity), false);
        
        // Decoded and scaled the same way as in the field initializer, so hole64's size and the
        // positions computed from it stay consistent.
        hole64 = BitmapFactory.decodeResource(activity.getResources(),R.drawable.black_hole_64);
        hole64 = Bitmap.createScaledBitmap(hole64, (int)(hole64.getWidth()*wratio), (int)(hole64.getHeight()*wratio), false);
        
        hole84 = BitmapFactory.decodeResource(activity.getResources(),R.drawable.black_hole_84);
        hole84 = Bitmap.createScaledBitmap(hole84, (int)(hole84.getWidth()*wratio), (int)(hole84.getHeight()*wratio), false);        
    	
        // Anti-aliased paint for bitmaps
    	paint = new Paint();
    	paint.setAntiAlias(true);
    	
        // AntiAlias
        //For  hole
    	holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    	holePaint.setColor(Color.BLACK);
    	holePaintWhite = new Paint(Paint.ANTI_ALIAS_FLAG);
    	holePaintWhite.setColor(Color.WHITE);
    	holePaintRed= new Paint(Paint.ANTI_ALIAS_FLAG);
    	holePaintRed.setColor(Color.RED);
    	holePaintGreen = new Paint(Paint.ANTI_ALIAS_FLAG);
    	holePaintGreen.setColor(Color.GREEN);
    	holePaintBlue = new Paint(Paint.ANTI_ALIAS_FLAG);
    	holePaintBlue.setColor(0xFF4F8EC4);
    	holePaintOrange= new Paint(Paint.ANTI_ALIAS_FLAG);
    	holePaintOrange.setColor(0xFFFF9A16);
    	
    	// paint is replaced with a new anti-aliased Paint, and only this last instance is used for
    	// drawing.
    	paint = new Paint();
    	paint.setAntiAlias(true); 
        
        // Ball control thread
        bgt = new View14BallCtlThread(this);   
        
        // Output to canvas thread
        gvdt = new View14DrawThread(this);

    }
	    
    /**
     * Each call draws the whole frame and also moves the level's end state forward, so it has to
     * be called repeatedly. dialog_on keeps the dialog from being started more than once per
     * ending.
     */
    @Override  
    public void onDraw(Canvas canvas) 
    {  

        // The table is drawn first so that holes and balls paint over it.
        canvas.drawBitmap(tableBM, 0, 0, paint);
        
        // First black hole (Draw circle 1st for its white border)
        canvas.drawCircle(holeX64+hole64.getWidth()/2, holeY64+hole64.getWidth()/2, hole64.getWidth()/2+6, holePaintWhite);
        // Each hole is a coloured circle six pixels wider than the black circle drawn over it,
        // which leaves a ring. The centres use the width on both axes.
        canvas.drawCircle(holeX64+hole64.getWidth()/2, holeY64+hole64.getWidth()/2, hole64.getWidth()/2, holePaint);
        
        // Red bordered black hole (Draw circle 1st for its border)
        canvas.drawCircle(holeX64Red+hole64.getWidth()/2, holeY64Red+hole64.getWidth()/2, hole64.getWidth()/2+6, holePaintRed);
        canvas.drawCircle(holeX64Red+hole64.getWidth()/2, holeY64Red+hole64.getWidth()/2, hole64.getWidth()/2, holePaint);

        // Green bordered black hole (Draw circle 1st for its border)
        canvas.drawCircle(holeX64Green+hole64.getWidth()/2, holeY64Green+hole64.getWidth()/2, hole64.getWidth()/2+6, holePaintGreen);
        canvas.drawCircle(holeX64Green+hole64.getWidth()/2, holeY64Green+hole64.getWidth()/2, hole64.getWidth()/2, holePaint);
        
        // Orange bordered black hole (Draw circle 1st for its border)
        canvas.drawCircle(holeX64Orange+hole64.getWidth()/2, holeY64Orange+hole64.getWidth()/2, hole64.getWidth()/2+6, holePaintOrange);
        canvas.drawCircle(holeX64Orange+hole64.getWidth()/2, holeY64Orange+hole64.getWidth()/2, hole64.getWidth()/2, holePaint);
        
        // Blue bordered black hole (Draw circle 1st for its border)
        canvas.drawCircle(holeX64Blue+hole64.getWidth()/2, holeY64Blue+hole64.getWidth()/2, hole64.getWidth()/2+6, holePaintBlue);
        canvas.drawCircle(holeX64Blue+hole64.getWidth()/2, holeY64Blue+hole64.getWidth()/2, hole64.getWidth()/2, holePaint);
        
        // Draw treasure2(white)
        if(!pick_gold1_flag && gold_cnt >= 1){
        	// Treasures appear by gold_cnt: white and orange from one gold, and green, blue and
        	// the second white from three. Each one disappears once its own pick flag is set.
        	canvas.drawBitmap(ballWhiteBM64, ball2X64, ball2Y64, paint);
        }
        
        // Draw treasure3(orange)
        if(!pick_gold2_flag && gold_cnt >= 1){
        	canvas.drawBitmap(ballOrangeBM64, ball3X64, ball3Y64, paint);  
        }

        // Draw treasure4(green)
        if(!pick_gold3_flag && gold_cnt >= 3){
        	canvas.drawBitmap(ballGreenBM64, ball4X64, ball4Y64, paint);        	
        }

        // Draw treasure5(blue)
        if(!pick_gold4_flag && gold_cnt >= 3){
        	canvas.drawBitmap(ballBlueBM64, ball5X64, ball5Y64, paint);        	
        }
        
        // Draw treasure6(white)
        if(!pick_gold5_flag && gold_cnt >= 3){
        	canvas.drawBitmap(ballWhiteBM64, ball6X64, ball6Y64, paint);        	
        }
		
        // Draw treasure1(red)
        if(!stop_flag)
        {
        	// Conditions
        	if(ball64Gone)
        	{
				// Holds the calling thread for 100 ms before the failure is marked, so the last
				// frame stays on screen a moment.
				try{
				Thread.sleep(100);
				} catch (Exception e) {
				e.printStackTrace();
				}

        		// Setting both flags sends the next call to the reset branch below.
        		stop_flag = true;
        		fail_flag = true;
        	} // Pass flag
	        else if(pass_flag)
	        {
	        	stop_flag 	= true;
	        	fail_flag 	= false;
	        } else {
		        	// When its pick flag is set, the red ball is only hidden; the level does not
		        	// end here.
		        	if(!pick_goldRed_flag){
		        		// Draw big
				        canvas.drawBitmap(ballBM64, ballX64, ballY64, paint);
		        	} 
	        }
        } else if(fail_flag)
        {
        	// Let all reset for next start
	        
	        // Big
	        ballX64 = ballX64Org;
	        // Restores the starting positions so a retry begins from the same layout; only
	        // coordinates are reset in this branch.
	        ballY64 = ballY64Org;

	        // Gold
	        ball2X64 = ball2X64Org;
	        ball2Y64 = ball2Y64Org;
	        ball3X64 = ball3X64Org;
	        ball3Y64 = ball3Y64Org;
	        ball4X64 = ball4X64Org;
	        ball4Y64 = ball4Y64Org;

	        // Gold2
	        ball5X64 = ball5X64Org;
	        ball5Y64 = ball5Y64Org;
	        ball6X64 = ball6X64Org;
	        ball6Y64 = ball6Y64Org;
	        
			// New another dialog
	        if(!dialog_on){
	    		// Set before the activity is started, so later calls in this stopped state skip
	    		// this block.
	    		dialog_on = true;
	  	    	Intent intent = new Intent().setClass(activity.getApplicationContext(), CustomDialogActivity.class);
	  	    	intent.setAction("android.intent.action.GET_CONTENT");
	  	    	intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	  	    	intent.putExtra("pass_flag", "N");
	  	    	// The extra "N" tells the dialog that the level failed, and its result comes back
	  	    	// to the activity under GAME_OVER_REQUEST_CODE.
	  	    	activity.startActivityForResult(intent, ball3DActivity.GAME_OVER_REQUEST_CODE);
	        }
        } else if(!dialog_on && pass_flag){
  	    	ballX64 = ballX64Org;
  	    	ballY64 = ballY64Org;

  	    	// Once you passed, this level is OK, so write to sharedpreference
  	        SPS = activity.getSharedPreferences("gameRec",Context.MODE_PRIVATE);
  	        SPSEditor = SPS.edit();

  	        // Raises the stored highest level and never lowers it: at level 14 with 10 stored, 15
  	        // is written, and with 20 stored nothing changes.
  	        if(activity.curGameLevel + 1 > SPS.getInt("curMaxGameLevel", 0)){
  	        	// Save
  	        	SPSEditor.putInt("curMaxGameLevel", activity.curGameLevel + 1);
  	        	SPSEditor.commit();
  	        }

  	        // Calc spent time
  	        long currentTime = System.currentTimeMillis();
  	        long diffMilis = currentTime - startTime;
  	        // Elapsed time since this view was built; for example, 12345 ms gives 12.345 s.
  	        float spentSec = (float)diffMilis / 1000;

  	        // Best record in seconds so far
  	        float bestSec = SPS.getFloat("bestSec15", 0);

  	        // New record, or first time
  	        if(spentSec < bestSec || bestSec == 0){
  	        	// A stored 0 means there is no record yet, so the first pass is always saved.
  	        	// After that, only a shorter time replaces it, for example 12.3 after 15.0.
  	        	bestSec = spentSec;

  	        	// Save
  	        	SPSEditor.putFloat("bestSec15", spentSec);
  	        	SPSEditor.commit();
  	        	
  	        }
  	        // Cleared here so this branch runs once, and dialog_on also keeps the fail branch's
  	        // dialog check closed.
  	        pass_flag = false;
  	    	dialog_on = true;
  	    	Intent intent = new Intent().setClass(activity.getApplicationContext(), CustomDialogActivity.class);
  	    	intent.setAction("android.intent.action.GET_CONTENT");
  	    	intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
  	    	intent.putExtra("pass_flag", "Y");
  	    	// Both times are sent as strings from Float.toString, and bestSec already holds the
  	    	// new value when a record was just set.
  	    	intent.putExtra("spentTime",Float.toString(spentSec));
  	    	intent.putExtra("bestSec",Float.toString(bestSec));
  	    	
  	    	activity.startActivityForResult(intent, ball3DActivity.GAME_OVER_REQUEST_CODE);
        }      
        
    }  

	/**
	 * Sizes come from the display metrics at construction, so a change in surface size is not
	 * acted on.
	 */
	@Override  
    public void surfaceChanged(SurfaceHolder holder, int format,  
            int width, int height) {  
		
    }  
  
	@Override  
    public void surfaceCreated(SurfaceHolder holder) {
		// Change to canvas directly, 1st time.
		Canvas canvas = holder.lockCanvas();
        // The first frame is drawn straight to the surface under the holder's lock, before any
        // thread runs. If lockCanvas returns null, onDraw throws, the exception is printed and
        // nothing is posted.
        try {
                synchronized (holder) {
                        onDraw(canvas);
                }
        } 
        catch(Exception e){
        	e.printStackTrace();
        }
        finally {
	        if (canvas != null) {
	                holder.unlockCanvasAndPost(canvas);
	        }
        } 

		// The threads are started only here, after the first frame has been drawn.
		// A surface made again after surfaceDestroyed gets fresh threads, as a Thread starts only once.
		if (bgt.getState() != Thread.State.NEW) { bgt = new View14BallCtlThread(this); gvdt = new View14DrawThread(this); }
		bgt.start();
		gvdt.start();

        // A new player is made each time the surface is created, since surfaceDestroyed releases
        // the previous one. It plays at volume 0.3 on both channels.
        mpBack = MediaPlayer.create(activity,
                R.raw.game_country);
        mpBack.setLooping(true);
		mpBack.setVolume(0.3f, 0.3f);
        mpBack.start();
        
    }  
  
	@Override  
    public void surfaceDestroyed(SurfaceHolder holder) {
		// Clears the flag field of both helper threads; the view does not wait for them to finish.
		bgt.flag = false;
		gvdt.flag = false;
		// The player is released here so it cannot be restarted, and surfaceCreated builds a new
		// one.
		mpBack.stop();
		mpBack.release();

    }  
  
}
