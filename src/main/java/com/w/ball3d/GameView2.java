/*
 * A SurfaceView that draws one game level: a table background, six black holes, up to six coins,
 * wooden border bars and a metal ball. All layout sizes are worked out in field initializers from
 * the display metrics, on a scale where the screen height spans 640 layout units. onDraw also
 * moves through game states on shared flags: playing, then a stop when the ball goes into a hole
 * (a fail) or when pass_flag is set. After that stop it opens a result dialog once, and on a pass
 * it stores progress and the best time. surfaceCreated draws a first frame, starts both worker
 * threads and looping music, and surfaceDestroyed clears the threads' flags and releases the
 * music.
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

public class GameView2 extends SurfaceView implements SurfaceHolder.Callback
{
	private SharedPreferences SPS;     
	private SharedPreferences.Editor SPSEditor;
	Bitmap ballBM,ballBM32;
	int curMaxGameLevel;
	MediaPlayer mpBack;
	Bitmap tableBorderVR1;
	int maxWidthPixels=getResources().getDisplayMetrics().widthPixels;
	int maxHeightPixels=getResources().getDisplayMetrics().heightPixels;
	float disDensityTmp=getResources().getDisplayMetrics().density;
	/**
	 * The scale is the screen height in dp divided by 640. For example, a 1280 px tall screen at
	 * density 2 gives 640/640 = 1.0, and a 1080 px screen at density 2.625 gives about 411.4/640 ≈
	 * 0.643.
	 */
	float hratio=maxHeightPixels/disDensityTmp/640;
	/**
	 * The horizontal scale copies the vertical one, so widths also follow the screen height and
	 * the layout keeps its proportions on wider screens.
	 */
	float wratio=hratio;
	/**
	 * Multiplies layout units into pixels. With density 2 and a ratio of 1.0 this is 2, so the
	 * 28-unit wood border becomes 56 px.
	 */
	float disDensity=disDensityTmp*wratio;
	int woodW=28;
	int ballSize64=53,ballSize32=32,ballSize=32,dLength=2,dLength32=8,dLength64=3;
	int ballX=100,ballY=80,ballX32=300,ballY32=300;
	/**
	 * Puts the ball in the bottom-left corner, inside both borders. On a 1280 px screen with
	 * disDensity 2 that is X = 56 and Y = 1280 - 106 - 56 = 1118.
	 */
	int ballX64=(int)(woodW*disDensity),ballY64=(int)(maxHeightPixels-ballSize64*disDensity-woodW*disDensity);
	/**
	 * These start coordinates are copied back into ballX64 and ballY64 when a level ends, in both
	 * the fail and the pass branch of onDraw.
	 */
	int ballX64Org=(int)(woodW*disDensity),ballY64Org=(int)(maxHeightPixels-ballSize64*disDensity-woodW*disDensity);
	boolean ball64Gone=false; 
	/**
	 * stop_flag ends the playing branch of onDraw, fail_flag picks the fail path after the stop,
	 * and dialog_on stops the result dialog from opening more than once. Each pick_goldN_flag
	 * hides coin N.
	 */
	boolean stop_flag=false,fail_flag=false,dialog_on=false,pick_gold1_flag=false,pick_gold2_flag=false,pick_gold3_flag=false,
	pick_gold4_flag=false,pick_gold5_flag=false,pick_gold6_flag=false,pass_flag=false;
	int dx=2,dy=2,dx32=2,dy32=2,dx64=2,dy64=2;
	int max_gold_cnt=6,gold_cnt=0;
	
	//           {left X, right X, top Y, bottom Y} of the inner borders, widened by half a ball
	double[][] br={{0,maxWidthPixels/2,maxHeightPixels/2-ballSize64*disDensity/2,
		                  maxHeightPixels/2+woodW*disDensity+ballSize64*disDensity/2},
			{maxWidthPixels*3/4-ballSize64*disDensity/2,maxWidthPixels*3/4+woodW*disDensity+ballSize64*disDensity/2,
			                  maxHeightPixels/3-ballSize64*disDensity/2,maxHeightPixels*5/6+ballSize64*disDensity/2},
		    {maxWidthPixels/2-ballSize64*disDensity/2,maxWidthPixels/2+woodW*disDensity+ballSize64*disDensity/2,
		    		          maxHeightPixels/3-ballSize64*disDensity/2,maxHeightPixels*5/6+ballSize64*disDensity/2},
		    {maxWidthPixels/4-ballSize64*disDensity/2,maxWidthPixels/4+woodW*disDensity+ballSize64*disDensity/2,
		    		          maxHeightPixels*5/6-ballSize64*disDensity/2,maxHeightPixels+ballSize64*disDensity/2}};

	/**
	 * The raw border image is decoded once here and stretched to the full screen width and one
	 * border thickness. The constructor nulls this temporary afterwards, so only the scaled copy
	 * stays referenced.
	 */
	Bitmap tableBorderHTmp=BitmapFactory.decodeResource(getResources(), R.drawable.h_long4 );
	Bitmap tableBorderH=Bitmap.createScaledBitmap(tableBorderHTmp,maxWidthPixels,(int)(woodW*disDensity),false);
	Bitmap tableBorderVTmp=BitmapFactory.decodeResource(getResources(), R.drawable.v_long_4_5 );
	Bitmap tableBorderV=Bitmap.createScaledBitmap(tableBorderVTmp,(int)(woodW*disDensity),maxHeightPixels,false);
	Bitmap hole64Tmp=BitmapFactory.decodeResource(getResources(), R.drawable.black_hole_64 );
	/**
	 * Hole images are scaled by wratio alone, not by density, so their pixel size follows the
	 * ratio applied to the decoded image.
	 */
	Bitmap hole64=Bitmap.createScaledBitmap(hole64Tmp,(int)(hole64Tmp.getWidth()*wratio),(int)(hole64Tmp.getHeight()*wratio),false);
	/**
	 * The constructor decodes hole64 again with the same scaling, so these sizes and the positions
	 * built from hole64 stay in line with the bitmap that is drawn.
	 */
	int hole64W=hole64.getWidth(),hole64H=hole64.getHeight();
	
	private NumberFormat kmFormatter = new DecimalFormat("######.#");
	int holeX64=(int)(83*disDensity),holeY64=(int)(100*disDensity);
	
	/**
	 * This is the bottom-right corner inside the right and bottom borders. The Org pair keeps that
	 * start point next to the working hole3X64 and hole3Y64.
	 */
	int hole3X64Org=(int)(maxWidthPixels-hole64.getWidth()-woodW*disDensity),hole3Y64Org=(int)(maxHeightPixels-hole64.getHeight()-woodW*disDensity);
	int hole3X64=hole3X64Org,hole3Y64=hole3Y64Org,hole3X64_step_value=-1;
	int hole5X64=(int)(maxWidthPixels/2+woodW*disDensity),hole5Y64=maxHeightPixels/2-hole64.getHeight()/2;
	int hole6X64Org=(int)(83*disDensity),hole6Y64Org=(int)(maxHeightPixels/2-hole64.getHeight());
	int hole6X64=hole6X64Org,hole6Y64=hole6Y64Org,hole6Y64_step_value=-1;
	Bitmap hole84Tmp=BitmapFactory.decodeResource(getResources(), R.drawable.black_hole_84 );
	Bitmap hole84=Bitmap.createScaledBitmap(hole84Tmp,(int)(hole84Tmp.getWidth()*wratio),(int)(hole84Tmp.getHeight()*wratio),false);
	/**
	 * The large hole sits against the top border, with a gap of 42 units plus the right border
	 * width between it and the right edge.
	 */
	int holeX84=(int)(maxWidthPixels-hole84.getWidth()-tableBorderV.getWidth()-42*disDensity),holeY84=tableBorderH.getHeight();
	Bitmap sapphire1Tmp=BitmapFactory.decodeResource(getResources(), R.drawable.gold_coin_3d_64 );
	Bitmap sapphire1=Bitmap.createScaledBitmap(sapphire1Tmp,(int)(sapphire1Tmp.getWidth()*wratio),(int)(sapphire1Tmp.getHeight()*wratio),false);
	
	int hole2X64Org=(int)(83*disDensity),hole2Y64Org=(int)(maxHeightPixels*0.5+woodW*disDensity+sapphire1.getHeight());
	int hole2X64=hole2X64Org,hole2Y64=hole2Y64Org,hole2X64_step_value=1;
	int sapphireX=(int)(133*disDensity),sapphireY=(int)(133*disDensity);
	int sapphire2X=(int)(woodW*disDensity),sapphire2Y=(int)(woodW*disDensity);
	int sapphire3X=(int)(maxWidthPixels-woodW*disDensity-sapphire1.getWidth()),sapphire3Y=(int)(maxHeightPixels-hole64.getHeight()-woodW*disDensity-sapphire1.getHeight());
	int sapphire4X=(int)(83*disDensity),sapphire4Y=(int)(maxHeightPixels*0.5+woodW*disDensity);
	/**
	 * Coin 5 sits directly above hole 5, with the same X and its bottom touching the hole's top
	 * edge.
	 */
	int sapphire5X=(int)(maxWidthPixels/2+woodW*disDensity),sapphire5Y=maxHeightPixels/2-hole64.getHeight()/2-sapphire1.getHeight();
	/**
	 * Coin 6 rests against the left border with its bottom at mid-height, just above the middle
	 * bar.
	 */
	int sapphire6X=(int)(woodW*disDensity),sapphire6Y=maxHeightPixels/2-sapphire1.getHeight();

	//           {left X, right X, top Y, bottom Y} of each hole
  	double[][] hr={{holeX64,holeX64+ballSize64*disDensity,holeY64,holeY64+ballSize64*disDensity},
	               {holeX84,holeX84+84*disDensity,holeY84,holeY84+84*disDensity},
	               {hole2X64,hole2X64+hole64.getWidth(),hole2Y64,hole2Y64+hole64.getHeight()},
	               {hole3X64,hole3X64+hole64.getWidth(),hole3Y64,hole3Y64+hole64.getHeight()},
	               {hole5X64,hole5X64+hole64.getWidth(),hole5Y64,hole5Y64+hole64.getHeight()},
	               {hole6X64,hole6X64+hole64.getWidth(),hole6Y64,hole6Y64+hole64.getHeight()}
	               };
  	/**
  	 * The margin is one eighth of the ball size, for example 106 / 8 = 13.25 px. hr and gr hold
  	 * numbers copied when the object is built, so moving a hole or coin later does not change its
  	 * rectangle.
  	 */
  	double sapphireFix=ballSize64*disDensity/8;
	//           {left X, right X, top Y, bottom Y} of each coin, widened by sapphireFix
	double[][] gr={{sapphireX-sapphireFix,sapphireX+sapphire1.getWidth()+sapphireFix,sapphireY-sapphireFix,sapphireY+sapphire1.getHeight()+sapphireFix},
	               {sapphire2X-sapphireFix,sapphire2X+sapphire1.getWidth()+sapphireFix,sapphire2Y-sapphireFix,sapphire2Y+sapphire1.getHeight()+sapphireFix},
	               {sapphire3X-sapphireFix,sapphire3X+sapphire1.getWidth()+sapphireFix,sapphire3Y-sapphireFix,sapphire3Y+sapphire1.getHeight()+sapphireFix},
	               {sapphire4X-sapphireFix,sapphire4X+sapphire1.getWidth()+sapphireFix,sapphire4Y-sapphireFix,sapphire4Y+sapphire1.getHeight()+sapphireFix},
	               {sapphire5X-sapphireFix,sapphire5X+sapphire1.getWidth()+sapphireFix,sapphire5Y-sapphireFix,sapphire5Y+sapphire1.getHeight()+sapphireFix},
	               {sapphire6X-sapphireFix,sapphire6X+sapphire1.getWidth()+sapphireFix,sapphire6Y-sapphireFix,sapphire6Y+sapphire1.getHeight()+sapphireFix}
	               };
    /**
     * The clock starts when the view is built, so a level's recorded time also includes any time
     * before the surface appears.
     */
    long startTime = System.currentTimeMillis();	
	ball3DActivity activity;	
	Bitmap tableBM,tableBorderHR1,tableBorderVR2,tableBorderVR3,ballBM64;
	Paint paint,holePaint;
	View2BallCtlThread  bgt;
	View2DrawThread gvdt;
    
    
	/**
	 * Builds the bitmaps that the field initializers did not cover, then creates the two worker
	 * threads with this view, so those threads can reach the view's package-private fields.
	 */
	public GameView2(ball3DActivity activity) {
		super(activity);
		this.activity=activity;	
		// The view must be registered as its own holder callback, or surfaceCreated and
		// surfaceDestroyed would never run and nothing would be drawn or started.
		this.getHolder().addCallback(this);
			
		// The field initializers have already made their scaled copies from these temporaries, so
		// dropping the references here loses nothing.
		tableBorderVTmp=null;	
		tableBorderHTmp=null;
		hole64Tmp=null;
		hole84Tmp=null;
		
		tableBM=BitmapFactory.decodeResource(activity.getResources(), R.drawable.table_light_comb2 );
		tableBM=Bitmap.createScaledBitmap(tableBM,maxWidthPixels,maxHeightPixels,false);
		tableBorderHR1=BitmapFactory.decodeResource(activity.getResources(), R.drawable.h_long4 );
		// This half-width bar is drawn from the left edge at half height, as the middle shelf.
		tableBorderHR1=Bitmap.createScaledBitmap(tableBorderHR1,maxWidthPixels/2,(int)(woodW*disDensity),false);
		// This bar is half the screen high and is drawn at x = W/2 from H/3, so it reaches 5H/6.
		tableBorderVR2=Bitmap.createScaledBitmap(tableBorderV,(int)(woodW*disDensity),maxHeightPixels/2,false);
		// This bar is one sixth of the screen high and is drawn at x = W/4 from 5H/6, so it
		// reaches the bottom edge.
		tableBorderVR3=Bitmap.createScaledBitmap(tableBorderV,(int)(woodW*disDensity),maxHeightPixels/6,false);
	
		ballBM64=BitmapFactory.decodeResource(activity.getResources(), R.drawable.ball_metal_big_s_6 );
		ballBM64=Bitmap.createScaledBitmap(ballBM64,(int)(ballSize64*disDensity),(int)(ballSize64*disDensity),false);	
		
		// The start spot is worked out again from the scaled bitmap's whole-pixel height, so the
		// ball sits flush on the bottom border.
		ballX64=(int)(woodW*disDensity);
		ballY64=(int)(maxHeightPixels-ballBM64.getHeight()-woodW*disDensity);
		ballX64Org=(int)(woodW*disDensity);
		ballY64Org=(int)(maxHeightPixels-ballBM64.getHeight()-woodW*disDensity);
		hole64=BitmapFactory.decodeResource(activity.getResources(), R.drawable.black_hole_64 );
		hole64=Bitmap.createScaledBitmap(hole64,(int)(hole64.getWidth()*wratio),(int)(hole64.getHeight()*wratio),false);
		hole84=BitmapFactory.decodeResource(activity.getResources(), R.drawable.black_hole_84 );
		hole84=Bitmap.createScaledBitmap(hole84,(int)(hole84.getWidth()*wratio),(int)(hole84.getHeight()*wratio),false);	
		
		paint=new Paint();
		paint.setAntiAlias(true);
		holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		holePaint.setColor(Color.BLACK);
		
		bgt=new View2BallCtlThread(this);
		gvdt=new View2DrawThread(this);	
		
	}
	
	/**
	 * Draws in layers, where each later draw covers the earlier ones: background, holes, coins,
	 * borders, then the ball. It also moves the game state forward, so each call can change the
	 * flags.
	 */
	public void onDraw(Canvas canvas){       
        
       	canvas.drawBitmap(tableBM,0,0,paint);
       	
       	// Holes are filled circles, not bitmaps. The image width is used for both centre offsets
       	// and the radius, which treats the image as square.
       	canvas.drawCircle(holeX64+hole64.getWidth()/2,holeY64+hole64.getWidth()/2,hole64.getWidth()/2,holePaint);
       	canvas.drawCircle(hole2X64+hole64.getWidth()/2,hole2Y64+hole64.getWidth()/2,hole64.getWidth()/2,holePaint);
       	canvas.drawCircle(hole3X64+hole64.getWidth()/2,hole3Y64+hole64.getWidth()/2,hole64.getWidth()/2,holePaint);
       	canvas.drawCircle(hole5X64+hole64.getWidth()/2,hole5Y64+hole64.getWidth()/2,hole64.getWidth()/2,holePaint);
       	canvas.drawCircle(hole6X64+hole64.getWidth()/2,hole6Y64+hole64.getWidth()/2,hole64.getWidth()/2,holePaint);
       	canvas.drawCircle(holeX84+hole84.getWidth()/2,holeY84+hole84.getWidth()/2,hole84.getWidth()/2,holePaint);
       		
       	// A coin stays on screen until its pick flag is set.
       	if(pick_gold1_flag==false){
       		canvas.drawBitmap(sapphire1,sapphireX,sapphireY,paint);
       	}
       	if(pick_gold2_flag==false){
       		canvas.drawBitmap(sapphire1,sapphire2X,sapphire2Y,paint);
       	}
       	if(pick_gold3_flag==false){
       		canvas.drawBitmap(sapphire1,sapphire3X,sapphire3Y,paint);
       	}
       	if(pick_gold4_flag==false){
       		canvas.drawBitmap(sapphire1,sapphire4X,sapphire4Y,paint);
       	}
       	if(pick_gold5_flag==false){
       		canvas.drawBitmap(sapphire1,sapphire5X,sapphire5Y,paint);
       	}
       	if(pick_gold6_flag==false){
       		canvas.drawBitmap(sapphire1,sapphire6X,sapphire6Y,paint);
       	}
       	
       	// The borders are drawn after the holes and coins, so wood covers anything that overlaps
       	// it.
       	canvas.drawBitmap(tableBorderV,0,0,paint);     
       	canvas.drawBitmap(tableBorderH,0,0,paint);
      	canvas.drawBitmap(tableBorderV,maxWidthPixels-tableBorderV.getWidth(),0,paint);
       	canvas.drawBitmap(tableBorderH,0,maxHeightPixels-tableBorderH.getHeight(),paint);
       	canvas.drawBitmap(tableBorderHR1,0,maxHeightPixels/2,paint);
       	canvas.drawBitmap(tableBorderVR2,maxWidthPixels/2,maxHeightPixels/3,paint);
       	canvas.drawBitmap(tableBorderVR3,maxWidthPixels/4,maxHeightPixels*5/6,paint);
       	 	
       	if(stop_flag==false){
       		// When the ball is gone, it is drawn once at the top-left of the first hole whose
       		// intoHole flag is set, checked in this order. If no flag is set, no ball is drawn in
       		// this frame.
       		if(ball64Gone==true){	 
       			if(bgt.intoHole64==true){
       				canvas.drawBitmap(ballBM64,holeX64,holeY64,paint);
       			}
       			else if(bgt.intoHole84==true){
       				canvas.drawBitmap(ballBM64,holeX84,holeY84,paint);
       			}
       			else if(bgt.intoHole64_2==true){
       				canvas.drawBitmap(ballBM64,hole2X64,hole2Y64,paint);
       			}	
       			else if(bgt.intoHole64_3==true){
       				canvas.drawBitmap(ballBM64,hole3X64,hole3Y64,paint);
       			}
       			else if(bgt.intoHole64_5==true){
       				canvas.drawBitmap(ballBM64,hole5X64,hole5Y64,paint);
       			}
       			else if(bgt.intoHole64_6==true){
       				canvas.drawBitmap(ballBM64,hole6X64,hole6Y64,paint);
       			}	
				// Sleeping 100 ms blocks whatever thread called onDraw, which holds this frame
				// briefly before the state switches.
				try{
					Thread.sleep(100);
				}
				catch(Exception e){
					e.printStackTrace();
				}	
       			// This is the last frame in the playing state. Later calls go to the stopped
       			// branch below.
       			stop_flag=true;
       			fail_flag=true;
       		}
       		else if(pass_flag==true){		
       			// A pass stops play without drawing the ball in this frame.
       			stop_flag=true;
       			fail_flag=false;
       		}
       		else{	
    	       	canvas.drawBitmap(ballBM64,ballX64,ballY64,paint);
       		}
       	}
       	else{    
	       // After a fail the ball is put back to its start on every call, while dialog_on makes
	       // sure only the first call opens the dialog.
	       if(fail_flag==true){
	    	   ballX64=ballX64Org;
	    	   ballY64=ballY64Org;
    	       if(dialog_on==false){
	    		   dialog_on=true;		
    	           Intent intent = new Intent().setClass(activity.getApplicationContext(), CustomDialogActivity.class);
    	           intent.setAction("android.intent.action.GET_CONTENT");
    	           intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    	           intent.putExtra("pass_flag", "N");	    	   
    	           // The request code lets the activity tell this result apart when the dialog
    	           // returns. The string extra "N" marks a fail.
    	           activity.startActivityForResult(intent, ball3DActivity.GAME_OVER_REQUEST_CODE);
    	       }    	   
	       }
	       else if(dialog_on==false){
	    	   if(pass_flag==true){
	    		   ballX64=ballX64Org;
	    	       ballY64=ballY64Org;	 
	    		   SPS=activity.getSharedPreferences("gameRec",
	    				     Context.MODE_PRIVATE);
	    		   SPSEditor = SPS.edit();	    		   
	    		   // Progress is saved only when it goes up, and a missing key counts as 0. With
	    		   // curGameLevel 2 and a stored 2, the value 3 is stored; with a stored 5 nothing
	    		   // changes.
	    		   if(activity.curGameLevel+1>SPS.getInt("curMaxGameLevel", 0)){
	    	    		SPSEditor.putInt("curMaxGameLevel",activity.curGameLevel+1);	                 	        
	    	        	SPSEditor.commit();
	    	       }	       
	    	       // Milliseconds become seconds as a float, for example 12345 ms gives 12.345.
	    	       long spentTime = System.currentTimeMillis() - startTime;  	
	    	       float sec= spentTime / 1000F;
	    	       float bestSec=SPS.getFloat("bestSec3", 0);
	    	       // A stored 0 means there is no record yet, so the first pass is always saved,
	    	       // and later passes are saved only when faster.
	    	       if(sec<bestSec||bestSec==0){
	    	    	   bestSec=sec;
	    	    	   SPSEditor.putFloat("bestSec3",sec);
	    	    	   SPSEditor.commit();
	    	       }	    	     
	    	       // Clearing pass_flag and setting dialog_on makes later frames skip this block,
	    	       // so the result is saved and the dialog opened once.
	    	       pass_flag=false;
	    	       dialog_on=true;
	    		   Intent intent = new Intent().setClass(activity.getApplicationContext(), CustomDialogActivity.class);
	    	           intent.setAction("android.intent.action.GET_CONTENT");
	    	           intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    	           intent.putExtra("pass_flag", "Y"); 
	    	           // Times are sent as strings, so the receiving activity must read them as
	    	           // String extras.
	    	           intent.putExtra("spentTime", Float.toString(sec));
	    	           intent.putExtra("bestSec", Float.toString(bestSec));
	    	           activity.startActivityForResult(intent, ball3DActivity.GAME_OVER_REQUEST_CODE);
	    	   }
	       }	        
	      }
        }
	

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height){
	}
	/**
	 * Draws a first frame right away, then starts the threads and the music.
	 */
	public void surfaceCreated(SurfaceHolder holder) {  
		Canvas canvas = holder.lockCanvas();	
		// The catch keeps an error in the first frame from stopping the thread and music start
		// below, and the finally posts the canvas only if one was locked.
		try{
			synchronized(holder) {
				onDraw(canvas);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			
		}	
		finally 
		{
			if(canvas != null){
				holder.unlockCanvasAndPost(canvas);
			}
		}	

		// A surface made again after surfaceDestroyed gets fresh threads, as a Thread starts only once.
		if (bgt.getState() != Thread.State.NEW) { bgt = new View2BallCtlThread(this); gvdt = new View2DrawThread(this); }
		bgt.start();
		gvdt.start();	
		// A new player is made every time the surface is created, matching the release in
		// surfaceDestroyed.
		mpBack=MediaPlayer.create   (activity, R.raw.game1);		
		mpBack.setLooping(true);
		mpBack.setVolume(0.3f, 0.3f);
		mpBack.start();			

	}
		
	/**
	 * Clears the flag field on both threads and stops and releases the music. The released player
	 * is not reused, because the next surfaceCreated creates another.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		bgt.flag = false;
		gvdt.flag = false;	
		mpBack.stop();
		mpBack.release();
	}	
	
}
