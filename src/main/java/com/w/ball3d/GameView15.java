/*
 * Draws one board of a tilt-ball game on a SurfaceView and turns the ball's outcome into a saved
 * record and a result dialog. Sizes and positions come from the display height, so the layout
 * scales with the screen. The constructor builds a ball control thread and a drawing thread that
 * both get this view. surfaceCreated draws a first frame, then starts the threads and looping
 * music, and surfaceDestroyed clears the thread flags and releases the music. Each onDraw reads
 * the coin, hole and state flags: a fall or a pass first sets stop_flag, and a later call opens
 * the dialog once, guarded by dialog_on.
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
 * Registers itself as its own SurfaceHolder callback, so the surface lifecycle drives thread and
 * music startup and shutdown. Its package-visible fields are the state the worker threads share
 * with onDraw.
 */
public class GameView15 extends SurfaceView implements SurfaceHolder.Callback{
	private NumberFormat kmFormatter = new DecimalFormat("######.#");
	private SharedPreferences SPS;
	private SharedPreferences.Editor SPSEditor;
	
	View15BallCtlThread bgt;
	View15DrawThread gvdt;
	ball3DActivity activity;
	
	MediaPlayer mpBack;
	
	/**
	 * Field initializers run right after super(activity) in the constructor, which is why
	 * getResources() already works here and in the bitmap fields below.
	 */
	int maxWidthPixels = getResources().getDisplayMetrics().widthPixels;
	int maxHeightPixels = getResources().getDisplayMetrics().heightPixels;
	float disDensityTmp = getResources().getDisplayMetrics().density;
	/**
	 * Scales against a 640 dp tall reference. Because disDensity is density times hratio, it
	 * reduces to maxHeightPixels/640: a 1920 px tall screen gives 3, so woodW of 28 becomes an 84
	 * px border.
	 */
	float hratio = (float)maxHeightPixels/disDensityTmp/640;
	float wratio = hratio;
	float disDensity = disDensityTmp * wratio;  //display density
	int woodW = 28; //table width
	int ballSize64 = 53;
	int ballSize32 = 32;
	int ballSize = ballSize32;
	int dLength = 2;
	int dLength32 = 8;
	int dLength64 = 3;
	int ballX = 100;  // init ball position
	int ballY = 80; 
	int ballX32 = 300; 
	int ballY32 = 300; 
	/**
	 * First estimate of the start spot in the lower-left corner, just inside the left and bottom
	 * borders; the constructor recomputes it from the scaled bitmap's integer height.
	 */
	int ballX64 = (int)(woodW*disDensity); 
	int ballY64 = (int)(maxHeightPixels - ballSize64*disDensity - woodW*disDensity);
	/**
	 * Start spot that onDraw restores after a fail or a pass.
	 */
	int ballX64Org = (int)(woodW*disDensity); 
	int ballY64Org = (int)(maxHeightPixels - ballSize64*disDensity - woodW*disDensity);
	boolean ball64Gone = false;
	
	/**
	 * With fail_flag set, a stopped board takes the failure branch, and without it the pass
	 * branch. dialog_on stops the dialog being launched again on later calls.
	 */
	boolean stop_flag = false;
	boolean fail_flag = false;
	boolean dialog_on = false;
	/**
	 * One flag per coin, in the order of the rows of gr; a set flag hides that coin in onDraw.
	 */
	boolean pick_gold1_flag = false;
	boolean pick_gold2_flag = false;
	boolean pick_gold3_flag = false;
	boolean pick_gold4_flag = false;
	boolean pick_gold5_flag = false;
	boolean pick_gold6_flag = false;
	boolean pass_flag = false;
	int curMaxGameLevel ;

	int dx = 2, dy = 2;
	int dx32 = 2, dy32 = 2;
	int dx64 = 2, dy64 = 2;
	
	int max_gold_cnt = 6;
	int gold_cnt = 0;
	/**
	 * Row 0 spans the left half of the width around mid height. Rows 1 to 3 are columns at three
	 * quarters, one half and one quarter of the width. Each range is one woodW thick and padded by
	 * half the scaled ball size at both ends, except row 0's horizontal range.
	 */
	double [][] br = {   // {start_x,x, start_y,y} : initial border Info
			{     0, 
					maxWidthPixels/2,
						maxHeightPixels/2-ballSize64*disDensity/2,
										maxHeightPixels/2+woodW*disDensity+ballSize64*disDensity/2}, 
			
			{          maxWidthPixels*3/4-ballSize64*disDensity/2, 
					maxWidthPixels*3/4+woodW*disDensity+ballSize64*disDensity/2,
						maxHeightPixels/3-ballSize64*disDensity/2,
										maxHeightPixels*5/6+ballSize64*disDensity/2}, 
						
			{		   maxWidthPixels/2-ballSize64*disDensity/2, 
					maxWidthPixels/2+woodW*disDensity+ballSize64*disDensity/2,
						maxHeightPixels/3-ballSize64*disDensity/2,
										maxHeightPixels*5/6+ballSize64*disDensity/2}, 
						
			{		   maxWidthPixels/4-ballSize64*disDensity/2, 
					maxWidthPixels/4+woodW*disDensity+ballSize64*disDensity/2,
						maxHeightPixels*5/6-ballSize64*disDensity/2,
								maxHeightPixels+ballSize64*disDensity/2} 
						
	};
	
    Bitmap tableBM;                                 
    Bitmap tableBorderHTmp = BitmapFactory.decodeResource(getResources(), R.drawable.h_long4);
    /**
     * Full-width horizontal border, woodW thick; onDraw paints it along the bottom edge.
     */
    Bitmap tableBorderH = Bitmap.createScaledBitmap(tableBorderHTmp, maxWidthPixels, (int)(woodW*disDensity), false);
    Bitmap tableBorderHR1;
    Bitmap tableBorderVTmp = BitmapFactory.decodeResource(getResources(), R.drawable.v_long_4_5);
    Bitmap tableBorderV = Bitmap.createScaledBitmap(tableBorderVTmp, (int)(woodW*disDensity), maxHeightPixels, false);
    Bitmap tableBorderVR1;
    Bitmap tableBorderVR2;
    Bitmap tableBorderVR3;

    Bitmap hole64Tmp = BitmapFactory.decodeResource(getResources(), R.drawable.black_hole_64);    
    /**
     * Hole and coin art is scaled by wratio only, so its pixel size follows screen height, not
     * density.
     */
    Bitmap hole64 = Bitmap.createScaledBitmap(hole64Tmp, (int)(hole64Tmp.getWidth()*wratio), (int)(hole64Tmp.getHeight()*wratio), false);
        	
    /**
     * Hole positions below are where onDraw places the ball once it has dropped into the matching
     * hole.
     */
    int holeX64 = (int)(83*disDensity);            
    int holeY64 = (int)(100*disDensity);
    /**
     * Bottom-right corner inside the borders: a 1080 px width, a 100 px hole and an 84 px border
     * give x = 896.
     */
    int hole3X64 = (int)(maxWidthPixels-hole64.getWidth()-woodW*disDensity);            
    int hole3Y64 = (int)(maxHeightPixels-hole64.getHeight()-woodW*disDensity);    
    
    int hole5X64 = (int)(maxWidthPixels/2+woodW*disDensity);            
    /**
     * Top edge half a hole height above mid-screen, so the hole is centred vertically.
     */
    int hole5Y64 = maxHeightPixels/2 - hole64.getHeight()/2;
    int hole6X64 = (int)(83*disDensity);            
    int hole6Y64 = maxHeightPixels/2 - hole64.getHeight();
    
    Bitmap hole84Tmp = BitmapFactory.decodeResource(getResources(), R.drawable.black_hole_84);    
    Bitmap hole84 = Bitmap.createScaledBitmap(hole84Tmp, (int)(hole84Tmp.getWidth()*wratio), (int)(hole84Tmp.getHeight()*wratio), false);
    /**
     * Right side, just under the top border, kept one border width plus 42 reference units from
     * the right edge.
     */
    int holeX84 = (int)(maxWidthPixels - hole84.getWidth() - tableBorderV.getWidth() -42*disDensity);            
    int holeY84 = tableBorderH.getHeight() ;		
    
    Bitmap sapphire1Tmp = BitmapFactory.decodeResource(getResources(), R.drawable.gold_coin_3d_64);    
    Bitmap sapphire1 = Bitmap.createScaledBitmap(sapphire1Tmp, (int)(sapphire1Tmp.getWidth()*wratio), (int)(sapphire1Tmp.getHeight()*wratio), false);
    int hole2X64 = (int)(83*disDensity);            
    /**
     * Below mid height by one border width plus one coin height.
     */
    int hole2Y64 = (int)(maxHeightPixels*0.5+woodW*disDensity+sapphire1.getHeight()) ;	
    
    Bitmap ballBM64tmp = BitmapFactory.decodeResource(getResources(), R.drawable.ball_metal_big_s_6);
    Bitmap ballBM64 = Bitmap.createScaledBitmap(ballBM64tmp, (int)(ballSize64*disDensity), (int)(ballSize64*disDensity), false);
    Bitmap ballBM;
    Bitmap ballBM32;
	
    /**
     * The black rectangle is inset one and a half ball widths from every edge: a 159 px ball gives
     * 238, so on a 1080 px width it spans x 238 to 841.
     */
    int rectHoleX1 = (int)(ballBM64.getWidth()*1.5);
    int rectHoleX2 = (int)(maxWidthPixels-ballBM64.getWidth()*1.5);
    int rectHoleY1 = (int)(ballBM64.getHeight()*1.5);
    int rectHoleY2 = (int)(maxHeightPixels-ballBM64.getHeight()*1.5);
	
    int sapphireX = 0;											// left, top   1번
    int sapphireY = maxHeightPixels/3;
 
    int sapphire2X = ballBM64.getWidth()/3;						// left, bottom   2번
    int sapphire2Y = maxHeightPixels*2/3;
    
    int sapphire3X = maxWidthPixels/3-sapphire1.getWidth();		// top, middle     3번
    int sapphire3Y = 0;
    
    int sapphire4X = maxWidthPixels*2/3;						// top,  right 	4번
    int sapphire4Y = ballBM64.getHeight()/3;
    
    int sapphire5X = maxWidthPixels-sapphire1.getWidth();		// right, top	 5번
    int sapphire5Y = maxHeightPixels/3;
    
    int sapphire6X = (int)(maxWidthPixels-ballBM64.getWidth()*1.5);	// right, bottom 	6번			
    int sapphire6Y = maxHeightPixels*3/4;
    
    /**
     * Same rectangle as rectHoleX1..Y2, in {lowX, highX, lowY, highY} form.
     */
    double [][] hr = {  // {lowerX,HigherX,lowerY,HigherY}  : rectangle hole area
			{  rectHoleX1, 
					rectHoleX2,
								rectHoleY1,
									rectHoleY2}};
    /**
     * Margin that grows each coin box on all four sides by an eighth of the ball size: with
     * disDensity 3 it is 53*3/8 = 19.875 px, so a box is 39.75 px wider than its coin.
     */
    double sapphireFix = ballSize64*disDensity/8;
    double [][] gr = {   // {lowerX,HigherX,lowerY,HigherY}  : 보석 6개 좌표
			{  sapphireX - sapphireFix,    sapphireX +sapphire1.getWidth() + sapphireFix,
								sapphireY - sapphireFix,  	sapphireY + sapphire1.getHeight()+ sapphireFix},
			{  sapphire2X - sapphireFix,   sapphire2X +sapphire1.getWidth()+ sapphireFix,
					   sapphire2Y - sapphireFix,     sapphire2Y +sapphire1.getHeight()+ sapphireFix},
			{  sapphire3X - sapphireFix,   	sapphire3X +sapphire1.getWidth()+ sapphireFix,
					   sapphire3Y - sapphireFix,     sapphire3Y +sapphire1.getHeight()+ sapphireFix},
			{  sapphire4X - sapphireFix,     sapphire4X +sapphire1.getWidth() + sapphireFix,
					   sapphire4Y - sapphireFix,        sapphire4Y+sapphire1.getHeight() + sapphireFix},
			{  sapphire5X - sapphireFix,     sapphire5X +sapphire1.getWidth() + sapphireFix,
					   sapphire5Y - sapphireFix,        sapphire5Y+sapphire1.getHeight() + sapphireFix},
			{  sapphire6X - sapphireFix,     sapphire6X +sapphire1.getWidth() + sapphireFix,
							   sapphire6Y - sapphireFix,           sapphire6Y+sapphire1.getHeight() + sapphireFix}
	};

    //起始時間
    long startTime=System.currentTimeMillis();

    Paint paint,holePaint;

    public GameView15(ball3DActivity activity) {
    	super(activity);
        this.activity = activity;
        getHolder().addCallback(this);
        
        // Clears the fields holding the unscaled decodes; only the scaled results are read from
        // here on.
        tableBorderHTmp = null;
        tableBorderVTmp = null;
        hole64Tmp = null;
        hole84Tmp = null;
        
        tableBM = BitmapFactory.decodeResource(activity.getResources(), R.drawable.table_light_comb2);
        // Table art is stretched to the full screen, ignoring aspect ratio.
        tableBM = Bitmap.createScaledBitmap(tableBM, maxWidthPixels, maxHeightPixels, false);
        
        //橫向裝飾boarder
        tableBorderHR1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.h_long4);
        tableBorderHR1 = Bitmap.createScaledBitmap(tableBorderHR1, maxWidthPixels/2, (int)(woodW*disDensity), false);


        //垂直裝飾boarder
        tableBorderVR2 = Bitmap.createScaledBitmap(tableBorderV, (int)(woodW*disDensity), maxHeightPixels/2, false);
        // Half-height and sixth-height border pieces are made by rescaling the full-height border.
        tableBorderVR3 = Bitmap.createScaledBitmap(tableBorderV, (int)(woodW*disDensity), maxHeightPixels/6, false);

        // 64X64 init
        ballX64 = (int)(woodW*disDensity);     // default position
        // Uses the bitmap's truncated height so the ball rests on the bottom border: with
        // disDensity 3.75 the bitmap is 198 px, not 198.75.
        ballY64 = (int)(maxHeightPixels-ballBM64.getHeight()-woodW*disDensity);     // default position 
        ballX64Org = (int)(woodW*disDensity); 
        ballY64Org = (int)(maxHeightPixels - ballBM64.getHeight() - woodW*disDensity);        
        
        // hole64 ,hole84
        hole64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.black_hole_64);
        // Both holes are decoded and scaled again to the same sizes, so the hole coordinates
        // computed earlier still match.
        hole64 = Bitmap.createScaledBitmap(hole64, (int)(hole64.getWidth()*wratio), (int)(hole64.getHeight()*wratio), false);
     
        hole84 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.black_hole_84);
        hole84 = Bitmap.createScaledBitmap(hole84, (int)(hole84.getWidth()*wratio), (int)(hole84.getHeight()*wratio), false);
      
        paint = new Paint();
        paint.setAntiAlias(true);
        holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    	holePaint.setColor(Color.BLACK);	
        
        //建立控制球移動的緒
        bgt=new View15BallCtlThread(this);
       
        //建立繪圖執行緒
        gvdt = new View15DrawThread(this);        
    }
    
    /**
     * Paints back to front: table, black rectangle, remaining coins, bottom border, then the ball
     * or the end-of-round handling. The end is a two-step sequence: the call that sees the ball
     * gone or pass_flag only sets stop_flag, and a later call acts on it.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // tableBM.
		canvas.drawBitmap(tableBM,0,0,paint);             

		// each rectangle table hole
	    canvas.drawRect(rectHoleX1,rectHoleY1,rectHoleX2,rectHoleY2, holePaint);
	    
	    // draw 6 saphire
	    if(!pick_gold1_flag){
            canvas.drawBitmap(sapphire1,sapphireX,sapphireY, paint);
	    }
	    
	    if(!pick_gold2_flag){
            canvas.drawBitmap(sapphire1,sapphire2X,sapphire2Y, paint);
	    }
	    
	    if(!pick_gold3_flag){
            canvas.drawBitmap(sapphire1,sapphire3X,sapphire3Y, paint);	  
	    }
	    
	    if(!pick_gold4_flag){
            canvas.drawBitmap(sapphire1,sapphire4X,sapphire4Y, paint);	    
	    }
	    
	    if(!pick_gold5_flag){
            canvas.drawBitmap(sapphire1,sapphire5X,sapphire5Y, paint);	    
	    }	    
	    
	    if(!pick_gold6_flag){
            canvas.drawBitmap(sapphire1,sapphire6X,sapphire6Y, paint);	    
	    }	    
	    
	    // draw table border             
        canvas.drawBitmap(tableBorderH,0,maxHeightPixels-tableBorderH.getHeight(), paint); 
           

	    //show ball 64
		if(!stop_flag){  
        // Checked before pass_flag, so a fall fails the round even when pass_flag is also set.
        // Only the first set hole flag in this order is drawn; if none is set, no ball is drawn
        // but the round still fails.
        if(ball64Gone){		
  	       if(bgt.intoHole64){
               canvas.drawBitmap(ballBM64,holeX64,holeY64, paint);	
   	       }
   	       else if(bgt.intoHole84){
               canvas.drawBitmap(ballBM64,holeX84,holeY84, paint);	
   	       }
   	       else if(bgt.intoHole64_2){
               canvas.drawBitmap(ballBM64,hole2X64,hole2Y64, paint);	
   	       } 
   	       else if(bgt.intoHole64_3){
               canvas.drawBitmap(ballBM64,hole3X64,hole3Y64, paint);	
   	       }  	
   	       else if(bgt.intoHole64_5){
               canvas.drawBitmap(ballBM64,hole5X64,hole5Y64, paint);	
   	       }
   	       else if(bgt.intoHole64_6){
               canvas.drawBitmap(ballBM64,hole6X64,hole6Y64, paint);	
   	       } 
   	       
    	       // Blocks the calling thread for 100 ms while it holds the canvas, delaying the post
    	       // of the frame that shows the ball in the hole.
    	       try {
	    	        Thread.sleep(100); 
	    	        } catch(Exception e) {e.printStackTrace();}	    
    	    stop_flag = true;
    	    fail_flag = true;
    	}
        else if(pass_flag){
    	    stop_flag = true;
    	    fail_flag = false;	
        }
        else{	    
           canvas.drawBitmap(ballBM64,ballX64,ballY64, paint);
		}  
    	}
		  else if(fail_flag){
            // Reset before the dialog so a restarted round begins at the start spot.
            ballX64 = ballX64Org;
            ballY64 = ballY64Org;

            // onDraw keeps being called after a fail, so the dialog opens only once; nothing in
            // this view clears dialog_on again.
            if(!dialog_on){
            dialog_on = true;
            Intent newIntent = new Intent().setClass(this.activity.getApplicationContext(), CustomDialogActivity.class);
   		    newIntent.setAction(Intent.ACTION_GET_CONTENT);
   		    newIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
   		    // Extras are strings: "N" marks a failure, while "Y" marks a pass and carries both
   		    // times.
   		    newIntent.putExtra("pass_flag", "N");
	    	activity.startActivityForResult(newIntent, ball3DActivity.GAME_OVER_REQUEST_CODE); //跳出小畫面    		    
            }
    	}
    	else{
    		
    	    // Stopped without a fail means a pass; pass_flag is still true here because the
    	    // earlier branch only set stop_flag.
    	    if(!dialog_on && pass_flag){
    		    // Game Pass!!!	    
    	    	ballX64 = ballX64Org;
                ballY64 = ballY64Org;
	            // 記錄目前關卡
	    	    SPS = activity.getSharedPreferences("gameRec",Context.MODE_PRIVATE);
	    	    SPSEditor =  SPS.edit();
          	    // Saves the next level only when it is higher than the stored one: finishing level
          	    // 3 with 2 stored writes 4, and with 5 stored nothing changes. A missing key reads
          	    // as 0.
          	    if(activity.curGameLevel+1 > SPS.getInt("curMaxGameLevel", 0)){
        		    SPSEditor.putInt("curMaxGameLevel", activity.curGameLevel+1);
        		    SPSEditor.commit(); 	   
          	    } 	   		
      		    // 計算花費時間
    		    long now=System.currentTimeMillis();
    		    // spent time 
    		    long distanceTime = now - startTime;
    		    // Time since construction set startTime: 12345 ms becomes 12.345 s.
    		    float spentSec = distanceTime/(float)1000;
    		    String bestSec = "bestSec16";
    		    
    		    float best_sec = SPS.getFloat(bestSec, 0);
    		    // A stored 0 means no record yet, so the first pass always saves; after that, only
    		    // a strictly faster time replaces it.
    		    if(spentSec < best_sec || best_sec==0)
            	{
            		best_sec = spentSec;
            		SPSEditor.putFloat(bestSec,spentSec);
            		SPSEditor.commit();
            	}
           		    
       		    // Cleared together with dialog_on set, so this branch runs once and later calls
       		    // draw only the board.
       		    pass_flag = false;	                  
	            dialog_on = true;
	            
                Intent newIntent = new Intent().setClass(this.activity.getApplicationContext(), CustomDialogActivity.class);	        		            
      		    newIntent.setAction(Intent.ACTION_GET_CONTENT);
      		    newIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      		    newIntent.putExtra("pass_flag", "Y");
                newIntent.putExtra("spentTime", Float.toString(spentSec));  
                // best_sec holds the new record if this run set one, so the dialog shows it.
                newIntent.putExtra("bestSec", Float.toString(best_sec));                
      		    activity.startActivityForResult(newIntent, ball3DActivity.GAME_OVER_REQUEST_CODE); //跳出小畫面
    	    }

    	}
    }
    
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
    public void surfaceCreated(SurfaceHolder holder) {
		//繪圖
        Canvas canvas = holder.lockCanvas();
        // Draws one frame before the threads start. If lockCanvas gives null, onDraw throws, the
        // catch logs it, and finally posts only a real canvas.
        try {
          synchronized (holder ) {
                this.onDraw(canvas);
          }
        } catch(Exception e) {
                e.printStackTrace();
          }
        finally {
                if(canvas != null) {
                	holder.unlockCanvasAndPost(canvas);
                }
        } 	    
		
        	// A surface made again after surfaceDestroyed gets fresh threads, as a Thread starts only once.
        	if (bgt.getState() != Thread.State.NEW) { bgt = new View15BallCtlThread(this); gvdt = new View15DrawThread(this); }
        	// Both threads start only after the first frame has been posted.
        	bgt.start(); // controling ball thread   
        	gvdt.start(); // drawing thread        
        
        	// A new player is made on each surface creation, looping at 30 percent volume on both
        	// channels; surfaceDestroyed releases it.
        	mpBack = MediaPlayer.create(activity, R.raw.mix3);
        	mpBack.setLooping(true);
        	mpBack.setVolume(0.3f,0.3f);
        	mpBack.start();
	}

	@Override
    	public void surfaceDestroyed(SurfaceHolder holder) {
        	// Clearing the flags asks each thread to end its loop without waiting for it;
        	// surfaceCreated makes new threads if the surface returns.
        	bgt.flag=false; // stop ball thread
        	gvdt.flag=false; // stop drawing thread    
        	mpBack.stop();
        	mpBack.release();
	}
}
