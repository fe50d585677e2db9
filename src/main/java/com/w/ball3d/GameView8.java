/*
 * A single game level drawn on a SurfaceView. Sizes and positions are computed from the display
 * metrics: a red ball, six white balls, two ringed holes, blocking rectangles and wooden borders.
 * onDraw paints the table, the holes and the balls that are still shown, then turns the shared
 * flags into an end state. On failure it restores the start positions and opens
 * CustomDialogActivity with "N". On a pass it records progress and best time in the "gameRec"
 * preferences and opens the dialog with "Y". Two worker threads get this view in the constructor,
 * start in surfaceCreated, and are told to stop in surfaceDestroyed by clearing their flag fields.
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

public class GameView8 extends SurfaceView implements SurfaceHolder.Callback
{
	/**************** Various global variables, these variables could not 
			be local, for their's usage in who's operations.  *****************/
	private SharedPreferences SPS;
	private SharedPreferences.Editor SPSEditor;

	int curMaxGameLevel;
	/**
	 * These initializers run after super(activity) has returned, which is why getResources()
	 * already works here.
	 */
	int maxWidthPixels=getResources().getDisplayMetrics().widthPixels;
	int maxHeightPixels=getResources().getDisplayMetrics().heightPixels;
	float disDensityTmp=getResources().getDisplayMetrics().density;
	/**
	 * Screen height in dp divided by 640, so the layout is scaled to a 640-unit-tall design. For
	 * example, 1080 px at density 3 gives 360 dp and a ratio of 0.5625.
	 */
	float hratio=((float)maxHeightPixels)/disDensityTmp/640;
	/**
	 * Width reuses the height ratio so both axes scale by the same factor and shapes keep their
	 * aspect.
	 */
	float wratio=hratio;
	/**
	 * Pixels per design unit. In the example above this is 3 × 0.5625 = 1.6875, so a 53-unit ball
	 * is about 89 px wide.
	 */
	float disDensity=disDensityTmp*wratio;

	MediaPlayer mpBack;
	
	ball3DActivity activity;

	View8DrawThread gvdt;						 
	View8BallCtlThread bgt;					
	Bitmap tableBM; //table background	  
	Bitmap ballBM; //ball1	
	Bitmap ballBM64; //big size ball Red
	Bitmap ballWhiteBM64; //big size ball White
	Bitmap ballBM32; //ball2	
	Paint paint;
	Paint holePaint;
	
	Paint textPaint;
	Paint holePaintWhite;
	Paint holePaintRed;
	
	int woodW=28;
	int ballSize64=53;
	int ballSize32=32;
	int ballSize=32;
	int dLength=2;
	int dLength32=8;
	int dLength64=3;


	int ballX=100;  //Ball x cord
	int ballY=80;   //Ball y cord
	
	int ballX32=300;
	int ballY32=300;

	/**
	 * The red ball starts at the horizontal centre, three ball sizes down. The *Org copies below
	 * are what onDraw restores after a failure.
	 */
	int ballX64=maxWidthPixels /2;
	int ballY64=(int)(ballSize64*disDensity*3);
	int ballX64Org=ballX64;
	int ballY64Org=ballY64;
	
	/**
	 * White balls 2 and 3 sit one ball size down, two ball sizes left and right of centre. Balls 4
	 * and 5 use the same columns five sizes down. Balls 6 and 7 sit two sizes in from the bottom
	 * corners.
	 */
	int ball2X64=(int)(maxWidthPixels /2- ballSize64*disDensity*2);
	int ball2Y64=(int)(ballSize64*disDensity);
	int ball2X64Org=ball2X64;
	int ball2Y64Org=ball2Y64;

	int ball3X64=(int)(maxWidthPixels /2+ ballSize64*disDensity*2);
	int ball3Y64=(int)(ballSize64*disDensity);
	int ball3X64Org=ball3X64;
	int ball3Y64Org=ball3Y64;
	
	int ball4X64=(int)(maxWidthPixels /2- ballSize64*disDensity*2);
	int ball4Y64=(int)(ballSize64*disDensity*5);
	int ball4X64Org=ball4X64;
	int ball4Y64Org=ball4Y64;

	int ball5X64=(int)(maxWidthPixels /2+ ballSize64*disDensity*2);
	int ball5Y64=(int)(ballSize64*disDensity*5);
	int ball5X64Org=ball5X64;
	int ball5Y64Org=ball5Y64;

	int ball6X64=(int)(ballSize64*disDensity*2);
	int ball6Y64=(int)(maxHeightPixels -ballSize64*disDensity*2);
	int ball6X64Org=ball6X64;
	int ball6Y64Org=ball6Y64;

	int ball7X64=(int)(maxWidthPixels - ballSize64*disDensity*2);
	int ball7Y64=(int)(maxHeightPixels -ballSize64*disDensity*2);
	int ball7X64Org=ball7X64;
	int ball7Y64Org=ball7Y64;
	
	//Control variable of the ball hole into. 
	boolean ball64Gone=false;

	//Game stop variable 
	boolean stop_flag=false;
	boolean fail_flag=false;//fail flag

	boolean dialog_on=false;

	//Picked up flags; a white ball is drawn only while its flag is unset
	boolean pick_goldRed_flag=false;
	boolean pick_gold1_flag=false;
	boolean pick_gold2_flag=false;
	boolean pick_gold3_flag=false;
	boolean pick_gold4_flag=false;
	boolean pick_gold5_flag=false;
	boolean pick_gold6_flag=false;
	boolean pick_gold7_flag=false;
	boolean pick_gold8_flag=false;
	boolean pass_flag=false;


	int dx=2;//Ball x moving direction
	int dy=2;//Ball y moving direction
	int dx32=2;//Ball 32 x moving direction
	int dy32=2;//Ball 32 y moving direction
	int dx64=2;//Ball 64 x moving direction
	int dy64=2;//Ball 64 y moving direction

	int max_gold_cnt=7;
	int gold_cnt=0;
	/**
	 * Decoded and scaled here, in an initializer, because the hole positions and hole64W/hole64H
	 * below are computed from its size before the constructor body runs.
	 */
	Bitmap hole64Tmp=BitmapFactory.decodeResource(this.getResources(), R.drawable.black_hole_64);
	Bitmap hole64=Bitmap.createScaledBitmap(hole64Tmp,(int)(hole64Tmp.getWidth()*wratio),(int)(hole64Tmp.getHeight()*wratio),false); 
	
	int hole2X64 =(int)(83*disDensity);//Big hole #2 x cord
	int hole2Y64 =(int)(maxHeightPixels *5/6-ballSize64*disDensity*2);//Big hole #2 y cord
	/**
	 * Hole #3 is placed at the bottom-right, inset by one wood-border thickness from both edges.
	 */
	int hole3X64 =(int)(maxWidthPixels-hole64.getWidth()-woodW*disDensity);//Big hole #3 x cord
	int hole3Y64 =(int)(maxHeightPixels-hole64.getHeight()-woodW*disDensity);//Big hole #3 y cord

	Bitmap hole84Tmp=BitmapFactory.decodeResource(this.getResources(), R.drawable.black_hole_84);
	Bitmap hole84=Bitmap.createScaledBitmap(hole84Tmp,(int)(hole84Tmp.getWidth()*wratio),(int)(hole84Tmp.getHeight()*wratio),false);
	/**
	 * Composite hole #1 is placed left of centre and vertically centred. The red hole starts at
	 * the centre x, one hole height lower. Their step values have opposite signs.
	 */
	int holeX64Org =maxWidthPixels /2-hole64.getWidth();//  composite hole #1 x cord
	int holeY64Org =maxHeightPixels /2-hole64.getHeight()/2;// composite  hole #1 y cord
	int holeX64=holeX64Org;//composite hole #1 x cord
	int holeY64=holeY64Org;// composite hole #1 y cord
	int holeX64_step_value=-1;//composite hole #1 x cord step value of moving

	int holeX64RedOrg=maxWidthPixels/2;//composite hole (red) x cord
	int holeY64RedOrg=maxHeightPixels/2+hole64.getHeight();// composite hole (red) y cord
	int holeX64Red=holeX64RedOrg;//composite hole (red) x cord
	int holeY64Red=holeY64RedOrg;// composite hole (red) y cord
	int holeX64Red_step_value=1;//composite hole (red) x cord step value of moving

	private NumberFormat kmFormatter = new DecimalFormat("######.#");

	int hole64H=hole64.getHeight();
	int hole64W=hole64.getWidth();
	/**
	 * Each row lists x-min, x-max, y-min, y-max. Most rows span a wood strip woodW wide, grown by
	 * half a ball on each side. At width 1080 and density 3, block #2 spans x 460.5 to 703.5.
	 */
	double br[][]={
		{0,maxWidthPixels /2,maxHeightPixels /2-ballSize64*disDensity/2,maxHeightPixels /2+woodW*disDensity+ballSize64*disDensity/2},//left block
		{maxWidthPixels *3/4-ballSize64*disDensity/2,maxWidthPixels *3/4+woodW*disDensity+ballSize64*disDensity/2,maxHeightPixels /3-ballSize64*disDensity/2,maxHeightPixels *5/6+ballSize64*disDensity/2},//block #1
		{maxWidthPixels /2-ballSize64*disDensity/2,maxWidthPixels /2+woodW*disDensity+ballSize64*disDensity/2,maxHeightPixels /3-ballSize64*disDensity/2,maxHeightPixels *5/6+ballSize64*disDensity/2},//block #2

{maxWidthPixels /4-ballSize64*disDensity/2,maxWidthPixels /4+woodW*disDensity+ballSize64*disDensity/2,maxHeightPixels *5/6-ballSize64*disDensity/2,maxHeightPixels +ballSize64*disDensity/2}//block #3
	};

	Bitmap tableBorderHTmp=BitmapFactory.decodeResource(this.getResources(), R.drawable.h_long4);//h wood image
	/**
	 * The horizontal wood is stretched to full width and wood thickness; the vertical wood is
	 * stretched to wood thickness and full height.
	 */
	Bitmap tableBorderH=Bitmap.createScaledBitmap(tableBorderHTmp,maxWidthPixels,(int)(woodW*disDensity),false);
	Bitmap tableBorderVTmp=BitmapFactory.decodeResource(this.getResources(), R.drawable.v_long_4_5);//v wood image
	Bitmap tableBorderV=Bitmap.createScaledBitmap(tableBorderVTmp,(int)(woodW*disDensity),maxHeightPixels,false);
	Bitmap tableBorderHR1=null;
	Bitmap tableBorderVR1=null;
	Bitmap tableBorderVR2=null;
	Bitmap tableBorderVR3=null;
	
	/**
	 * Set when the view is built; the pass branch measures the level time from here.
	 */
	long startTime=System.currentTimeMillis();
	
	public GameView8 (ball3DActivity activity) 
	{
		super(activity);
		this.activity=activity;
		this.getHolder().addCallback(this);

		// Drops these fields' references to the unscaled decodes now that the scaled copies exist.
		tableBorderHTmp=null;
		tableBorderVTmp=null;
		hole64Tmp=null;
		hole84Tmp=null;							
		tableBM=BitmapFactory.decodeResource(activity.getResources(), R.drawable.table_light_comb2);//load table image
		tableBM=Bitmap.createScaledBitmap(tableBM,maxWidthPixels,maxHeightPixels,false);
		ballBM64=BitmapFactory.decodeResource(activity.getResources(), R.drawable.ball_red_big);//load ball64 image
		ballBM64=Bitmap.createScaledBitmap(ballBM64,(int)(ballSize64*disDensity),(int)(ballSize64*disDensity),false);
		ballWhiteBM64=BitmapFactory.decodeResource(activity.getResources(), R.drawable.ball_white_big);//load white ball64 image
		ballWhiteBM64=Bitmap.createScaledBitmap(ballWhiteBM64,(int)(ballSize64*disDensity),(int)(ballSize64*disDensity),false);
		
		hole64=BitmapFactory.decodeResource(activity.getResources(), R.drawable.black_hole_64);
		hole64=Bitmap.createScaledBitmap(hole64,(int)(hole64.getWidth()*wratio),(int)(hole64.getHeight()*wratio),false);
		hole84=BitmapFactory.decodeResource(activity.getResources(), R.drawable.black_hole_84);
		hole84=Bitmap.createScaledBitmap(hole84,(int)(hole84.getWidth()*wratio),(int)(hole84.getHeight()*wratio),false);
		paint=new Paint();                           
		paint.setAntiAlias(true);
		
		holePaint=new Paint(Paint.ANTI_ALIAS_FLAG);   
		holePaint.setColor(Color.BLACK);
		
		holePaintWhite=new Paint(Paint.ANTI_ALIAS_FLAG);   
		holePaintWhite.setColor(Color.WHITE);	
		holePaintRed=new Paint(Paint.ANTI_ALIAS_FLAG);   
		holePaintRed.setColor(Color.RED);	

		// The threads are only built here. They are started in surfaceCreated once the surface
		// exists.
		bgt=new View8BallCtlThread(this);
		gvdt=new View8DrawThread(this);
	}
	
	@Override
	public void onDraw(Canvas canvas) 
	{
		// The background is drawn first, so each later draw lands on top of it.
		canvas.drawBitmap(tableBM, 0, 0, paint);//Draw background
		//Draw two composite holes, one with a white rim and one with a red rim
		canvas.drawCircle(holeX64+hole64.getWidth()/2,holeY64+hole64.getWidth()/2,hole64.getWidth()/2+6,holePaintWhite);
		canvas.drawCircle(holeX64+hole64.getWidth()/2,holeY64+hole64.getWidth()/2, hole64.getWidth()/2,holePaint);
		canvas.drawCircle(holeX64Red+hole64.getWidth()/2,holeY64Red+hole64.getWidth()/2,hole64.getWidth()/2+6,holePaintRed);
		canvas.drawCircle(holeX64Red+hole64.getWidth()/2,holeY64Red+hole64.getWidth()/2, hole64.getWidth()/2,holePaint);
		
		//Draw white balls
		if(!pick_gold1_flag)
		{
			canvas.drawBitmap(ballWhiteBM64,ball2X64, ball2Y64, paint);
		}
		if(!pick_gold2_flag)
		{
			canvas.drawBitmap(ballWhiteBM64,ball3X64, ball3Y64, paint);
		}
		if(!pick_gold3_flag)
		{
			canvas.drawBitmap(ballWhiteBM64,ball4X64, ball4Y64, paint);
		}
		if(!pick_gold4_flag)
		{
			canvas.drawBitmap(ballWhiteBM64,ball5X64, ball5Y64, paint);
		}
		if(!pick_gold5_flag)
		{
			canvas.drawBitmap(ballWhiteBM64,ball6X64, ball6Y64, paint);
		}
		if(!pick_gold6_flag)
		{
			canvas.drawBitmap(ballWhiteBM64,ball7X64, ball7Y64, paint);
		}
		
		// While running, a lost ball takes priority over a pass. In either case the red ball is
		// not drawn in that frame.
		if(!stop_flag)
		{
			if(ball64Gone) 
			{
				try
				{
					// Pauses whichever thread called onDraw for 100 ms before the game is marked
					// as stopped and failed.
					Thread.sleep(100);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				stop_flag=true;
				fail_flag=true;
				
			}
			else if(pass_flag)
			{
				stop_flag=true;
				fail_flag=false;

			}	
			else if(!pick_goldRed_flag)
			{
				canvas.drawBitmap(ballBM64,ballX64, ballY64, paint);
			}
		}	
		else
		{
			// This runs on every frame while stopped after a failure, so positions are reset
			// repeatedly. dialog_on ensures the dialog is launched only once, and neither it nor
			// the flags are cleared here.
			if(fail_flag)
			{
				ballX64=ballX64Org;
				ballY64=ballY64Org;
				ball2X64=ball2X64Org;
				ball2Y64=ball2Y64Org;
				ball3X64=ball3X64Org;
				ball3Y64=ball3Y64Org;
				ball4X64=ball4X64Org;
				ball4Y64=ball4Y64Org;
				ball5X64=ball5X64Org;
				ball5Y64=ball5Y64Org;
				ball6X64=ball6X64Org;
				ball6Y64=ball6Y64Org;
				ball7X64=ball7X64Org;
				ball7Y64=ball7Y64Org;
				if(!dialog_on)
				{
					dialog_on=true;
				
					Intent intent =new Intent().setClass(activity.getApplicationContext(),CustomDialogActivity.class);
					intent.setAction("android.intent.action.GET_CONTENT");
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					// "N" tells the dialog the level was not passed.
					intent.putExtra("pass_flag", "N");
					activity.startActivityForResult(intent, ball3DActivity.GAME_OVER_REQUEST_CODE);
				}
			}	
			else if(!dialog_on)
			{
				if(pass_flag)
				{
					ballX64=ballX64Org;
					ballY64=ballY64Org;
					
					
					SPS=activity.getSharedPreferences("gameRec",Context.MODE_PRIVATE);
					SPSEditor=SPS.edit();

					// The next level is unlocked only when it is higher than the stored maximum.
					// Passing level 3 with 2 stored writes 4; with 5 stored nothing changes.
					if((activity.curGameLevel+1)>SPS.getInt("curMaxGameLevel",0))
					{
						SPSEditor.putInt("curMaxGameLevel",activity.curGameLevel+1);
						SPSEditor.commit();
					}
									
					long endTime=System.currentTimeMillis();
					// The time since construction in seconds; for example, 12345 ms becomes
					// 12.345.
					long spentTimeTmp=endTime-startTime;
					float spentTime=(float)spentTimeTmp/1000f;
					
					float myBestSec=SPS.getFloat("bestSec9",0);
					// A stored 0 means no record yet. A best of 15.2 with a spent time of 12.3 is
					// replaced, and myBestSec is updated so the dialog shows the new best.
					if(spentTime<myBestSec||myBestSec==0)
					{
						SPSEditor.putFloat("bestSec9",spentTime);
						SPSEditor.commit();
						myBestSec=spentTime;
					}	
					
					
					pass_flag=false;
					dialog_on=true;
					Intent intent =new Intent().setClass(activity.getApplicationContext(),CustomDialogActivity.class);
					intent.setAction("android.intent.action.GET_CONTENT");
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("pass_flag", "Y");
					// Both times travel to the dialog as strings.
					intent.putExtra("spentTime", Float.toString(spentTime));
					intent.putExtra("bestSec", Float.toString(myBestSec));
					
					activity.startActivityForResult(intent, ball3DActivity.GAME_OVER_REQUEST_CODE);
					
				
				}
			}
		}
	}
	
	/**
	 * This does nothing, because all sizes come from the display metrics rather than the surface
	 * dimensions.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {		
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) {		
	
		
		// One frame is drawn at once so the surface shows content before the threads run. The
		// finally block posts only a canvas that was actually obtained.
		Canvas canvas=holder.lockCanvas(); 				
		try
		{
			synchronized(holder) 							
			{
				onDraw(canvas);								
			}
		}
		catch(Exception e)									
		{
			e.printStackTrace();							
		}
		finally
		{
			if(canvas!=null)									
			{														
				holder.unlockCanvasAndPost(canvas);				 
			}
		}												     
		// A surface made again after surfaceDestroyed gets fresh threads, as a Thread starts only once.
		if (bgt.getState() != Thread.State.NEW) { bgt = new View8BallCtlThread(this); gvdt = new View8DrawThread(this); }
		// The ball-control thread is started before the draw thread.
		bgt.start();										     
		gvdt.start();
		
		// A fresh looping player at 30% volume is created for each surface. surfaceDestroyed
		// releases it, so each create and destroy pair stays matched.
		mpBack=MediaPlayer.create(activity, R.raw.guitar_drums);
		mpBack.setLooping(true);
		mpBack.setVolume(0.3f, 0.3f);	
		mpBack.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {		
		// Clearing the flags is the only stop signal sent here. The method returns without joining
		// either thread.
		bgt.flag=false; 									 
		gvdt.flag=false;									 
		// The player is stopped and then released, and it is not reused; the next surfaceCreated
		// creates a new one.
		mpBack.stop();										
		mpBack.release();
	}
}
