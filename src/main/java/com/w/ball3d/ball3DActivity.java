/*
 * Runs one level of a tilt-steered ball game. onCreate reads the level number from the launching
 * intent, builds the matching view for levels 1 to 18 and makes it the whole content. While the
 * activity is resumed, a sensor listener turns accelerometer and magnetic readings into a movement
 * step (dx64, dy64) on that view. onPause unregisters the listener, raises the view's pause flag
 * and saves the ball position in two static fields, which onResume copies back. A result under
 * GAME_OVER_REQUEST_CODE either closes the activity, relaunches it for the next level, or resets
 * the current view for a replay.
 */
package com.w.ball3d;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Surface;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.InterstitialAd;

public class ball3DActivity extends Activity {

	/**
	 * onActivityResult compares the request code with this value. It is static with package
	 * access, so other classes in this package can start an activity for result with it and have
	 * the reply handled here.
	 */
	static final int GAME_OVER_REQUEST_CODE = 1111;

	private InterstitialAd mBAD;
	/**
	 * There is one field per level view class. onCreate sets only the one that matches
	 * curGameLevel and leaves the rest null. Every switch in this class uses the same mapping:
	 * levels 1 to 6 use msv6 to msv11, 7 to 12 use msv to msv5, and 13 to 18 use msv12 to msv17.
	 * So each dereference reaches the view that was built, and new code touching these fields must
	 * follow that mapping.
	 */
	GameView msv;
	GameView1 msv1;
	GameView2 msv2;
	GameView3 msv3;
	GameView4 msv4;
	GameView5 msv5;
	GameView6n msv6;
	GameView7 msv7;
	GameView8 msv8;
	GameView9 msv9;
	GameView10 msv10;
	GameView11 msv11;
	GameView12 msv12;
	GameView13 msv13;
	GameView14 msv14;
	GameView15 msv15;
	GameView16 msv16;
	GameView17 msv17;
	/**
	 * Obtained in onCreate. onResume registers the sensor listener through it and onPause
	 * unregisters it.
	 */
	SensorManager mySensorManager;
	  /**
	   * This is the level being played, with 1 to 18 being playable. Only onCreate assigns it.
	   * Moving on to another level starts a new activity instance rather than changing this value.
	   */
	  int curGameLevel;
	  /**
	   * This is read from the "gameRec" preferences in onCreate. On a first run the stored value
	   * becomes 1, but this field keeps the 0 that was read.
	   */
	  int curMaxGameLevel;
	  double vx64 = 0;
	  double vy64 = 0;
	  
		/**
		 * onPause saves the ball position here and onResume restores it. Because the fields are
		 * static, the pair outlives this activity instance and holds only the latest save made by
		 * any instance.
		 */
		static int bx64, by64;


		/**
		 * Private preferences file "gameRec". SPSEditor is the editor obtained from it once in
		 * onCreate and used for writes.
		 */
		private SharedPreferences SPS;
		private SharedPreferences.Editor SPSEditor;		

	  
	    /**
	     * Turns accelerometer and magnetometer readings into a movement step for the current
	     * level's view. Each reading is kept until a newer one of the same type replaces it. So
	     * once both types have reported, every later event of either type recomputes the step from
	     * the newest pair.
	     */
	    SensorEventListener sensorEventListener = new SensorEventListener() {
	        // These hold the latest readings by sensor type and stay null until that sensor
	        // reports. No step is produced before both are set.
	        float[] mGravity;
	        float[] mGeomagnetic;

	        @Override
	        public void onSensorChanged(SensorEvent event) {
	            boolean success;
	     if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
	 	            mGravity = event.values;
	 	        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
	 	            mGeomagnetic = event.values;

	 	        if (mGravity != null && mGeomagnetic != null) {
	 	            float R[] = new float[9];
	 	            float I[] = new float[9];

	 	            success = SensorManager.getRotationMatrix(R, I, mGravity,
	 	                    mGeomagnetic);
	 	            // When the rotation matrix can't be built, the event is dropped and the view
	 	            // keeps the step it was last given.
	 	            if (success) {
	 		                float[] orientation = new float[3];
	 		                float outR[] = new float[9];
	 		                int axisX = SensorManager.AXIS_X;
	 		                int axisY = SensorManager.AXIS_Y;
	 		                // Remaps the device axes by the current screen rotation so the angles
	 		                // are measured against the displayed picture. onCreate requests
	 		                // portrait, yet each rotation the display reports still gets its own
	 		                // axis pair here.
	 		                switch(getWindowManager().getDefaultDisplay().getRotation()) {
	 		                    case Surface.ROTATION_90:
	 		                        axisX = SensorManager.AXIS_Y;
	 		                        axisY = SensorManager.AXIS_MINUS_X;
	 		                        break;
	 		                    case Surface.ROTATION_180:
	 		                        axisX = SensorManager.AXIS_MINUS_X;
	 		                        axisY = SensorManager.AXIS_MINUS_Y;
	 		                        break;
	 		                    case Surface.ROTATION_270:
	 		                        axisX = SensorManager.AXIS_MINUS_Y;
	 		                        axisY = SensorManager.AXIS_X;
	 		                        break;
	 		                    case Surface.ROTATION_0:
	 		                        axisX = SensorManager.AXIS_X;
	 		                        axisY = SensorManager.AXIS_Y;
	 		                        break;
	 		                    // Any unlisted rotation value is treated like ROTATION_0.
	 		                    default:
	 			                        axisX = SensorManager.AXIS_X;
	 			                        axisY = SensorManager.AXIS_Y;
	 			                        break;
	 		                }
	 		                SensorManager.remapCoordinateSystem(R, axisX, axisY, outR);
	 		                // orientation receives azimuth, pitch and roll, in radians, from the
	 		                // remapped matrix.
	 		                SensorManager.getOrientation(outR, orientation);

	 		                // Azimuth is passed unchanged, while pitch and roll are multiplied by
	 		                // 24. RotateUtil then reduces them to integer components, of which
	 		                // only directions[0] and directions[1] are used.
	 		                int[] directions = RotateUtil.getDirectionDot(new double[] { orientation[0],
	 		                        orientation[1] * 24, orientation[2] * 24 });
	 		                int j,k;
	 		                double dLength;
	 		                j = directions[0];
	 		                k = directions[1];
	 		                // dLength is the length of the vector (j, k). If both components are
	 		                // 0, dLength is 0 and the divisions below give NaN. Java casts NaN to
	 		                // int as 0, so the view then gets a zero step.
	 		                dLength = j*j+k*k;
	 		                dLength = Math.sqrt(dLength);

	 		                // Scales the direction to the view's own step length dLength64,
	 		                // truncating toward zero. Example: directions (3, 4) gives dLength 5,
	 		                // so with dLength64 = 10 the result is dx64 = (int)(0.6 * 10) = 6 and
	 		                // dy64 = 8. With (3, 1), dLength is about 3.162, giving dx64 =
	 		                // (int)9.49 = 9 and dy64 = (int)3.16 = 3.
	 		                switch (curGameLevel) {
	 		                case  1:
			 		                msv6.dx64 = (int) (directions[0] / dLength * msv6.dLength64);
			 		                msv6.dy64 = (int) (directions[1] / dLength * msv6.dLength64);
			 		                break;
	 		                case  2:
			 		                msv7.dx64 = (int) (directions[0] / dLength * msv7.dLength64);
			 		                msv7.dy64 = (int) (directions[1] / dLength * msv7.dLength64);
			 		                break;
	 		                case  3:
			 		                msv8.dx64 = (int) (directions[0] / dLength * msv8.dLength64);
			 		                msv8.dy64 = (int) (directions[1] / dLength * msv8.dLength64);
			 		                break;
	 		                case  4:
			 		                msv9.dx64 = (int) (directions[0] / dLength * msv9.dLength64);
			 		                msv9.dy64 = (int) (directions[1] / dLength * msv9.dLength64);
			 		                break;
	 		                case  5:
			 		                msv10.dx64 = (int) (directions[0] / dLength * msv10.dLength64);
			 		                msv10.dy64 = (int) (directions[1] / dLength * msv10.dLength64);
			 		                break;
	 		                case  6:
			 		                msv11.dx64 = (int) (directions[0] / dLength * msv11.dLength64);
			 		                msv11.dy64 = (int) (directions[1] / dLength * msv11.dLength64);
			 		                break;
	 		                // Levels 7 to 12 use the views msv to msv5, matching the mapping in
	 		                // onCreate.
	 		                case  7:
			 		                msv.dx64 = (int) (directions[0] / dLength * msv.dLength64);
			 		                msv.dy64 = (int) (directions[1] / dLength * msv.dLength64);
			 		                break;
	 		                case  8:
			 		                msv1.dx64 = (int) (directions[0] / dLength * msv1.dLength64);
			 		                msv1.dy64 = (int) (directions[1] / dLength * msv1.dLength64);
			 		                break;
	 		                case  9:
			 		                msv2.dx64 = (int) (directions[0] / dLength * msv2.dLength64);
			 		                msv2.dy64 = (int) (directions[1] / dLength * msv2.dLength64);
			 		                break;
	 		                case  10:
			 		                msv3.dx64 = (int) (directions[0] / dLength * msv3.dLength64);
			 		                msv3.dy64 = (int) (directions[1] / dLength * msv3.dLength64);
			 		                break;
	 		                case  11:
			 		                msv4.dx64 = (int) (directions[0] / dLength * msv4.dLength64);
			 		                msv4.dy64 = (int) (directions[1] / dLength * msv4.dLength64);
			 		                break;
	 		                case  12:
			 		                msv5.dx64 = (int) (directions[0] / dLength * msv5.dLength64);
			 		                msv5.dy64 = (int) (directions[1] / dLength * msv5.dLength64);
			 		                break;
	 		                case  13:
			 		                msv12.dx64 = (int) (directions[0] / dLength * msv12.dLength64);
			 		                msv12.dy64 = (int) (directions[1] / dLength * msv12.dLength64);
			 		                break;
	 		                case  14:
			 		                msv13.dx64 = (int) (directions[0] / dLength * msv13.dLength64);
			 		                msv13.dy64 = (int) (directions[1] / dLength * msv13.dLength64);
			 		                break;
	 		                case  15:
			 		                msv14.dx64 = (int) (directions[0] / dLength * msv14.dLength64);
			 		                msv14.dy64 = (int) (directions[1] / dLength * msv14.dLength64);
			 		                break;
	 		                case  16:
			 		                msv15.dx64 = (int) (directions[0] / dLength * msv15.dLength64);
			 		                msv15.dy64 = (int) (directions[1] / dLength * msv15.dLength64);
			 		                break;
	 		                case  17:
			 		                msv16.dx64 = (int) (directions[0] / dLength * msv16.dLength64);
			 		                msv16.dy64 = (int) (directions[1] / dLength * msv16.dLength64);
			 		                break;
	 		                case  18:
			 		                msv17.dx64 = (int) (directions[0] / dLength * msv17.dLength64);
			 		                msv17.dy64 = (int) (directions[1] / dLength * msv17.dLength64);
			 		                break;
	 		                // A level outside 1 to 18 has no view, so the computed step is
	 		                // discarded.
	 		                default:
			 		      	          break;
	 		                }
	 	            }
	 	        }
	        }

			// Accuracy changes are ignored; steps come from whatever readings arrive.
			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}
	    };

	@Override
	public  void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature is requested before setContentView is called in the switch below.
		// requestWindowFeature must come before any content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The display stays awake while this window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		SPS = getSharedPreferences("gameRec",Context.MODE_PRIVATE);
		SPSEditor = SPS.edit();		
		// A missing key reads as 0, so a first run stores 1.
		curMaxGameLevel = SPS.getInt("curMaxGameLevel", 0);
		if (curMaxGameLevel < 1) 
			SPSEditor.putInt("curMaxGameLevel",1).commit();

		// The level arrives as a String extra and is parsed with Integer.valueOf. An extra stored
		// as another type reads back null from getString. A null or non-numeric value makes
		// Integer.valueOf throw NumberFormatException. Without the extra, level 1 is played.
		Bundle bul_Extra = getIntent().getExtras();
	 	if (getIntent().hasExtra("curGameLevel")) {
	 		curGameLevel = Integer.valueOf(bul_Extra.getString("curGameLevel"));
	 	} else {
	 		curGameLevel = 1;
	 	}
		mySensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// Clearing every view field first keeps the rule that at most one is non-null: the one the
		// switch below sets.
		msv = null;
		msv1 = null;
		msv2 = null;
		msv3 = null;
		msv4 = null;
		msv5 = null;
		msv6 = null;
		msv7 = null;
		msv8 = null;
		msv9 = null;
		msv10 = null;
		msv11 = null;
		msv12 = null;
		msv13 = null;
		msv14 = null;
		msv15 = null;
		msv16 = null;
		msv17 = null;
		// Each case builds its level's view with this activity as the context and makes it the
		// whole content view. A level outside 1 to 18 leaves the window with no content, and every
		// later switch on curGameLevel does nothing for it.
		switch (curGameLevel) {
		case 1:
			msv6 = new GameView6n(this);
			setContentView(msv6);
			break;
		case 2:
			msv7 = new GameView7(this);
			setContentView(msv7);
			break;
		case 3:
			msv8 = new GameView8(this);
			setContentView(msv8);
			break;
		case 4:
			msv9 = new GameView9(this);
			setContentView(msv9);
			break;
		case 5:
			msv10 = new GameView10(this);
			setContentView(msv10);
			break;
		case 6:
			msv11 = new GameView11(this);
			setContentView(msv11);
			break;
		case  7:
			msv = new GameView(this);
			setContentView(msv);
			break;
		case  8:
			msv1 = new GameView1(this);
			setContentView(msv1);
			break;
		case  9:
			msv2 = new GameView2(this);
			setContentView(msv2);
			break;
		case  10:
			msv3 = new GameView3(this);
			setContentView(msv3);
			break;
		case  11:
			msv4 = new GameView4(this);
			setContentView(msv4);
			break;
		case  12:
			msv5 = new GameView5(this);
			setContentView(msv5);
			break;
		case 13:
			msv12 = new GameView12(this);
			setContentView(msv12);
			break;
		case 14:
			msv13 = new GameView13(this);
			setContentView(msv13);
			break;
		case 15:
			msv14 = new GameView14(this);
			setContentView(msv14);
			break;
		case 16:
			msv15 = new GameView15(this);
			setContentView(msv15);
			break;
		case 17:
			msv16 = new GameView16(this);
			setContentView(msv16);
			break;
		case 18:
			msv17 = new GameView17(this);
			setContentView(msv17);
			break;
		default:
			break;
		}

}


	/**
	 * Shows a "game over" dialog. OK calls this activity's onResume directly: that registers the
	 * sensor listener and, if the view's pause flag is set, moves the ball back to the saved
	 * position before clearing the flag. Cancel finishes the activity. Dismissing the dialog any
	 * other way runs neither handler.
	 */
	protected void game_result_check() {
		 getApplicationContext();
		 AlertDialog.Builder alert = new AlertDialog.Builder(this);
		 alert.setMessage("fail");
		 alert.setTitle("game over");
		 alert.setPositiveButton("OK",
		     new DialogInterface.OnClickListener() {
		         @Override
		         public void onClick(DialogInterface dialog, int whichButton) {
		        	 onResume();
		         }
		     });
		 alert.setNegativeButton("Cancel",
		     new DialogInterface.OnClickListener() {
		         @Override
		         public void onClick(DialogInterface dialog, int whichButton) {
		        	 finish();
		         }
		     });
		 alert.show(); 
	}	

	  /**
	   * Handles replies only for GAME_OVER_REQUEST_CODE; replies with any other request code are
	   * ignored. A RESULT_OK reply picks its action from the "game_result" string. Any other
	   * result code closes this level.
	   */
	  @Override
	  protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	  {
		   if (requestCode == GAME_OVER_REQUEST_CODE) 
		   {
			    // A RESULT_OK reply must carry the "game_result" extra, because equals is called on
			    // it directly.
			    if (resultCode == RESULT_OK) 
			    {
			     String game_result_msg = data.getStringExtra("game_result");
			     		// CANCEL finishes, and NEXT launches this activity again for the following
			     		// level. Any other string replays the current level in place, without
			     		// creating a new view.
			     		if(game_result_msg.equals("CANCEL"))
			     			finish();
			     		else if(game_result_msg.equals("NEXT")) {
		 		 			// The next level is passed as a String, the form onCreate parses. This
		 		 			// instance finishes right after, so only the new one remains. From
		 		 			// level 18 the value becomes 19, for which onCreate builds no view.
		 		 			Intent intent = new Intent().setClass(this, ball3DActivity.class);
		 		 			intent.putExtra("curGameLevel", Integer.toString(curGameLevel+1));
		 		 			startActivity(intent);
		 		 			finish();
			 		 	} else {
							 // Replay: each case restarts the level's clock and clears its stop,
							 // fail, gone, dialog, pass and pickup flags and its gold count. It
							 // then restores whichever positions that level keeps start copies of
							 // in its *Org fields. The fields reset differ per level, so a field a
							 // level adds is reset on replay only if it is listed in that level's
							 // case.
							 switch (curGameLevel) {							 
							 case 1:
								 // startTime becomes the current time, so the level's timing
								 // starts over from now.
								 msv6.startTime = System.currentTimeMillis();
							 	 msv6.stop_flag  = false;
							 	 msv6.fail_flag  = false;						 	 
							 	 msv6.ball64Gone = false;
							 	 msv6.dialog_on = false;
							 	 msv6.gold_cnt  = 0;
							 	 msv6.pass_flag  = false;
							 	 msv6.pick_gold1_flag  = false;
							 	 msv6.pick_gold2_flag  = false;
							 	 msv6.pick_gold3_flag  = false;
							 	 msv6.pick_gold4_flag  = false;
							 	 msv6.pick_gold5_flag  = false;
							 	 msv6.pick_gold6_flag  = false;
							   	// Balls 1 to 7 return to their start positions. Unlike levels 4 to
							   	// 6 and 13 to 15, this case zeroes no bgt velocities.
							   	msv6.ballX64 = msv6.ballX64Org;
							   	msv6.ballY64 = msv6.ballY64Org;
							   	msv6.ball2X64 = msv6.ball2X64Org;
							   	msv6.ball2Y64 = msv6.ball2Y64Org;
							   	msv6.ball3X64 = msv6.ball3X64Org;
							   	msv6.ball3Y64 = msv6.ball3Y64Org;
							   	msv6.ball4X64 = msv6.ball4X64Org;
							   	msv6.ball4Y64 = msv6.ball4Y64Org;
							   	msv6.ball5X64 = msv6.ball5X64Org;
							   	msv6.ball5Y64 = msv6.ball5Y64Org;
							   	msv6.ball6X64 = msv6.ball6X64Org;
							   	msv6.ball6Y64 = msv6.ball6Y64Org;
							   	msv6.ball7X64 = msv6.ball7X64Org;
							   	msv6.ball7Y64 = msv6.ball7Y64Org;
								break;
							 case 2:
								 msv7.startTime = System.currentTimeMillis();
							 	 msv7.stop_flag  = false;
							 	 msv7.fail_flag  = false;						 	 
							 	 msv7.ball64Gone = false;
							 	 msv7.dialog_on = false;
							 	 msv7.gold_cnt  = 0;
							 	 msv7.pass_flag  = false;
							 	 msv7.pick_gold1_flag  = false;
							 	 msv7.pick_gold2_flag  = false;
							 	 msv7.pick_gold3_flag  = false;
							 	 msv7.pick_gold4_flag  = false;
							 	 msv7.pick_gold5_flag  = false;
							 	 msv7.pick_gold6_flag  = false;
							   	msv7.ballX64 = msv7.ballX64Org;
							   	msv7.ballY64 = msv7.ballY64Org;
							   	msv7.ball2X64 = msv7.ball2X64Org;
							   	msv7.ball2Y64 = msv7.ball2Y64Org;
							   	msv7.ball3X64 = msv7.ball3X64Org;
							   	msv7.ball3Y64 = msv7.ball3Y64Org;
							   	msv7.ball4X64 = msv7.ball4X64Org;
							   	msv7.ball4Y64 = msv7.ball4Y64Org;
							   	msv7.ball5X64 = msv7.ball5X64Org;
							   	msv7.ball5Y64 = msv7.ball5Y64Org;
							   	msv7.ball6X64 = msv7.ball6X64Org;
							   	msv7.ball6Y64 = msv7.ball6Y64Org;
							   	msv7.ball7X64 = msv7.ball7X64Org;
							   	msv7.ball7Y64 = msv7.ball7Y64Org;
								break;
							 case 3:
								 msv8.startTime = System.currentTimeMillis();
							 	 msv8.stop_flag  = false;
							 	 msv8.fail_flag  = false;						 	 
							 	 msv8.ball64Gone = false;
							 	 msv8.dialog_on = false;
							 	 msv8.gold_cnt  = 0;
							 	 msv8.pass_flag  = false;
							 	 // Level 3 also clears the red pickup flag besides the six
							 	 // numbered ones.
							 	 msv8.pick_goldRed_flag  = false;
							 	 msv8.pick_gold1_flag  = false;
							 	 msv8.pick_gold2_flag  = false;
							 	 msv8.pick_gold3_flag  = false;
							 	 msv8.pick_gold4_flag  = false;
							 	 msv8.pick_gold5_flag  = false;
							 	 msv8.pick_gold6_flag  = false;
							   	msv8.ballX64 = msv8.ballX64Org;
							   	msv8.ballY64 = msv8.ballY64Org;
							   	msv8.ball2X64 = msv8.ball2X64Org;
							   	msv8.ball2Y64 = msv8.ball2Y64Org;
							   	msv8.ball3X64 = msv8.ball3X64Org;
							   	msv8.ball3Y64 = msv8.ball3Y64Org;
							   	msv8.ball4X64 = msv8.ball4X64Org;
							   	msv8.ball4Y64 = msv8.ball4Y64Org;
							   	msv8.ball5X64 = msv8.ball5X64Org;
							   	msv8.ball5Y64 = msv8.ball5Y64Org;
							   	msv8.ball6X64 = msv8.ball6X64Org;
							   	msv8.ball6Y64 = msv8.ball6Y64Org;
							   	msv8.ball7X64 = msv8.ball7X64Org;
							   	msv8.ball7Y64 = msv8.ball7Y64Org;
								break;
							 case 4:
								 msv9.startTime = System.currentTimeMillis();
							 	 msv9.stop_flag  = false;
							 	 msv9.fail_flag  = false;						 	 
							 	 msv9.ball64Gone = false;
							 	 msv9.dialog_on = false;
							 	 msv9.gold_cnt  = 0;
							 	 msv9.pass_flag  = false;
							 	 msv9.pick_goldRed_flag  = false;
							 	 msv9.pick_gold1_flag  = false;
							 	 msv9.pick_gold2_flag  = false;
							 	 msv9.pick_gold3_flag  = false;
							 	 msv9.pick_gold4_flag  = false;
							 	 msv9.pick_gold5_flag  = false;
							 	 msv9.pick_gold6_flag  = false;
							   	msv9.ballX64 = msv9.ballX64Org;
							   	msv9.ballY64 = msv9.ballY64Org;
							   	msv9.ball2X64 = msv9.ball2X64Org;
							   	msv9.ball2Y64 = msv9.ball2Y64Org;
							   	msv9.ball3X64 = msv9.ball3X64Org;
							   	msv9.ball3Y64 = msv9.ball3Y64Org;
							   	msv9.ball4X64 = msv9.ball4X64Org;
							   	msv9.ball4Y64 = msv9.ball4Y64Org;
							   	msv9.ball5X64 = msv9.ball5X64Org;
							   	msv9.ball5Y64 = msv9.ball5Y64Org;
							   	msv9.ball6X64 = msv9.ball6X64Org;
							   	msv9.ball6Y64 = msv9.ball6Y64Org;
							   	msv9.ball7X64 = msv9.ball7X64Org;
							   	msv9.ball7Y64 = msv9.ball7Y64Org;
							   	
							   	// Besides positions, level 4 zeroes the x and y velocity of each
							   	// of its seven balls held in its bgt object, so they restart
							   	// without motion.
							   	msv9.bgt.vx64 = 0;
							   	msv9.bgt.vy64 = 0;
							   	msv9.bgt.ball2vx64 = 0;
							   	msv9.bgt.ball2vy64 = 0;
							   	msv9.bgt.ball3vx64 = 0;
							   	msv9.bgt.ball3vy64 = 0;
							   	msv9.bgt.ball4vx64 = 0;
							   	msv9.bgt.ball4vy64 = 0;
							   	msv9.bgt.ball5vx64 = 0;
							   	msv9.bgt.ball5vy64 = 0;
							   	msv9.bgt.ball6vx64 = 0;
							   	msv9.bgt.ball6vy64 = 0;
							   	msv9.bgt.ball7vx64 = 0;
							   	msv9.bgt.ball7vy64 = 0;
								break;
							 case 5:
								 msv10.startTime = System.currentTimeMillis();
							 	 msv10.stop_flag  = false;
							 	 msv10.fail_flag  = false;						 	 
							 	 msv10.ball64Gone = false;
							 	 msv10.dialog_on = false;
							 	 msv10.gold_cnt  = 0;
							 	 msv10.pass_flag  = false;
							 	 msv10.pick_goldRed_flag  = false;
							 	 msv10.pick_gold1_flag  = false;
							 	 msv10.pick_gold2_flag  = false;
							 	 msv10.pick_gold3_flag  = false;
							   	// Level 5 restores four balls and zeroes their four velocity
							   	// pairs, with three numbered pickups plus the red one.
							   	msv10.ballX64 = msv10.ballX64Org;
							   	msv10.ballY64 = msv10.ballY64Org;
							   	msv10.ball2X64 = msv10.ball2X64Org;
							   	msv10.ball2Y64 = msv10.ball2Y64Org;
							   	msv10.ball3X64 = msv10.ball3X64Org;
							   	msv10.ball3Y64 = msv10.ball3Y64Org;
							   	msv10.ball4X64 = msv10.ball4X64Org;
							   	msv10.ball4Y64 = msv10.ball4Y64Org;
							   	
							   	msv10.bgt.vx64 = 0;
							   	msv10.bgt.vy64 = 0;
							   	msv10.bgt.ball2vx64 = 0;
							   	msv10.bgt.ball2vy64 = 0;
							   	msv10.bgt.ball3vx64 = 0;
							   	msv10.bgt.ball3vy64 = 0;
							   	msv10.bgt.ball4vx64 = 0;
							   	msv10.bgt.ball4vy64 = 0;
								break;
							 case 6:
								 msv11.startTime = System.currentTimeMillis();
							 	 msv11.stop_flag  = false;
							 	 msv11.fail_flag  = false;						 	 
							 	 msv11.ball64Gone = false;
							 	 msv11.dialog_on = false;
							 	 msv11.gold_cnt  = 0;
							 	 msv11.pass_flag  = false;
							 	 msv11.pick_goldRed_flag  = false;
							 	 msv11.pick_gold1_flag  = false;
							 	 msv11.pick_gold2_flag  = false;
							 	 msv11.pick_gold3_flag  = false;
							   	// Level 6 resets the same set of fields as level 5.
							   	msv11.ballX64 = msv11.ballX64Org;
							   	msv11.ballY64 = msv11.ballY64Org;
							   	msv11.ball2X64 = msv11.ball2X64Org;
							   	msv11.ball2Y64 = msv11.ball2Y64Org;
							   	msv11.ball3X64 = msv11.ball3X64Org;
							   	msv11.ball3Y64 = msv11.ball3Y64Org;
							   	msv11.ball4X64 = msv11.ball4X64Org;
							   	msv11.ball4Y64 = msv11.ball4Y64Org;
							   	
							   	msv11.bgt.vx64 = 0;
							   	msv11.bgt.vy64 = 0;
							   	msv11.bgt.ball2vx64 = 0;
							   	msv11.bgt.ball2vy64 = 0;
							   	msv11.bgt.ball3vx64 = 0;
							   	msv11.bgt.ball3vy64 = 0;
							   	msv11.bgt.ball4vx64 = 0;
							   	msv11.bgt.ball4vy64 = 0;
								break;
							 case 7:
								 // Levels 7, 8 and 16 reset only the clock, flags and gold count;
								 // this handler restores no positions for them.
								 msv.startTime = System.currentTimeMillis();
							 	 msv.stop_flag  = false;
							 	 msv.fail_flag  = false;						 	 
							 	 msv.ball64Gone = false;
							 	 msv.dialog_on = false;
							 	 msv.gold_cnt  = 0;
							 	 msv.pass_flag  = false;
							 	 msv.pick_gold1_flag  = false;
							 	 msv.pick_gold2_flag  = false;
							 	 msv.pick_gold3_flag  = false;
							 	break;
							 case 8:
									 msv1.startTime = System.currentTimeMillis();
							 	 msv1.stop_flag  = false;
							 	 msv1.fail_flag  = false;						 	 
							 	 msv1.ball64Gone = false;
							 	 msv1.dialog_on = false;
							 	 msv1.gold_cnt  = 0;
							 	 msv1.pass_flag  = false;
							 	 msv1.pick_gold1_flag  = false;
							 	 msv1.pick_gold2_flag  = false;
							 	 msv1.pick_gold3_flag  = false;
							 	 msv1.pick_gold4_flag  = false;
							 	 msv1.pick_gold5_flag  = false;
							 	 msv1.pick_gold6_flag  = false;
							   break;
							 case 9:
									 msv2.startTime = System.currentTimeMillis();
									 msv2.stop_flag  = false;
									 msv2.fail_flag  = false;						 	 
									 msv2.ball64Gone = false;
									 msv2.dialog_on = false;
									 msv2.gold_cnt  = 0;
									 msv2.pass_flag  = false;
									 msv2.pick_gold1_flag  = false;
									 msv2.pick_gold2_flag  = false;
									 msv2.pick_gold3_flag  = false;
									 msv2.pick_gold4_flag  = false;
									 msv2.pick_gold5_flag  = false;
									 msv2.pick_gold6_flag  = false;
								   	// Holes 2, 3 and 6 return to their start positions. The ball
								   	// position is not touched in this case.
								   	msv2.hole2X64 = msv2.hole2X64Org;
								   	msv2.hole2Y64 = msv2.hole2Y64Org;
								   	msv2.hole3X64 = msv2.hole3X64Org;
								   	msv2.hole3Y64 = msv2.hole3Y64Org;
								   	msv2.hole6X64 = msv2.hole6X64Org;
								   	msv2.hole6Y64 = msv2.hole6Y64Org;
							   break;
							 case 10:
							 		 msv3.startTime = System.currentTimeMillis();
					 				 msv3.stop_flag  = false;
					 				 msv3.fail_flag  = false;						 	 
					 				 msv3.ball64Gone = false;
					 				 msv3.dialog_on = false;
					 				 msv3.gold_cnt  = 0;
					 				 msv3.pass_flag  = false;
					 				 msv3.pick_gold1_flag  = false;
					 				 msv3.pick_gold2_flag  = false;
					 				 msv3.pick_gold3_flag  = false;
					 				 msv3.pick_gold4_flag  = false;
					 				 msv3.pick_gold5_flag  = false;
					 				 msv3.pick_gold6_flag  = false;
					 				 msv3.pick_gold7_flag  = false;
					 				 msv3.pick_gold8_flag  = false;
					 				 msv3.pick_gold9_flag  = false;
					 				 msv3.pick_gold10_flag  = false;
								   	// Level 10 restores the same holes as level 9 and clears ten
								   	// pickup flags.
								   	msv3.hole2X64 = msv3.hole2X64Org;
								   	msv3.hole2Y64 = msv3.hole2Y64Org;
								   	msv3.hole3X64 = msv3.hole3X64Org;
								   	msv3.hole3Y64 = msv3.hole3Y64Org;
								   	msv3.hole6X64 = msv3.hole6X64Org;
								   	msv3.hole6Y64 = msv3.hole6Y64Org;
							 break;
							 case 11:
							 		 msv4.startTime = System.currentTimeMillis();
					 				 msv4.stop_flag  = false;
					 				 msv4.fail_flag  = false;						 	 
					 				 msv4.ball64Gone = false;
					 				 msv4.dialog_on = false;
					 				 msv4.gold_cnt  = 0;
					 				 msv4.pass_flag  = false;
					 				 msv4.pick_gold1_flag  = false;
					 				 msv4.pick_gold2_flag  = false;
					 				 msv4.pick_gold3_flag  = false;
					 				 msv4.pick_gold4_flag  = false;
					 				 msv4.pick_gold5_flag  = false;
					 				 msv4.pick_gold6_flag  = false;
					 				 msv4.pick_gold7_flag  = false;
					 				 msv4.pick_gold8_flag  = false;
					 				 msv4.pick_gold9_flag  = false;
					 				 msv4.pick_gold10_flag  = false;
								   	// Level 11 also restores hole 5.
								   	msv4.hole2X64 = msv4.hole2X64Org;
								   	msv4.hole2Y64 = msv4.hole2Y64Org;
								   	msv4.hole3X64 = msv4.hole3X64Org;
								   	msv4.hole3Y64 = msv4.hole3Y64Org;
								   	msv4.hole5X64 = msv4.hole5X64Org;
								   	msv4.hole5Y64 = msv4.hole5Y64Org;
								   	msv4.hole6X64 = msv4.hole6X64Org;
								   	msv4.hole6Y64 = msv4.hole6Y64Org;
							 break;
							 case 12:
							 		 msv5.startTime = System.currentTimeMillis();
					 				 msv5.stop_flag  = false;
					 				 msv5.fail_flag  = false;						 	 
					 				 msv5.ball64Gone = false;
					 				 msv5.dialog_on = false;
					 				 msv5.gold_cnt  = 0;
					 				 msv5.pass_flag  = false;
					 				 msv5.pick_gold1_flag  = false;
					 				 msv5.pick_gold2_flag  = false;
					 				 msv5.pick_gold3_flag  = false;
					 				 msv5.pick_gold4_flag  = false;
					 				 msv5.pick_gold5_flag  = false;
					 				 msv5.pick_gold6_flag  = false;
					 				 msv5.pick_gold7_flag  = false;
					 				 msv5.pick_gold8_flag  = false;
					 				 msv5.pick_gold9_flag  = false;
					 				 msv5.pick_gold10_flag  = false;
								   	// Level 12 restores holes 1, 2, 3, 5 and 6 plus the
								   	// holeX84/holeY84 pair.
								   	msv5.holeX64 = msv5.holeX64Org;
								   	msv5.holeY64 = msv5.holeY64Org;
								   	msv5.hole2X64 = msv5.hole2X64Org;
								   	msv5.hole2Y64 = msv5.hole2Y64Org;
								   	msv5.hole3X64 = msv5.hole3X64Org;
								   	msv5.hole3Y64 = msv5.hole3Y64Org;
								   	msv5.hole5X64 = msv5.hole5X64Org;
								   	msv5.hole5Y64 = msv5.hole5Y64Org;
								   	msv5.hole6X64 = msv5.hole6X64Org;
								   	msv5.hole6Y64 = msv5.hole6Y64Org;
								   	msv5.holeX84 = msv5.holeX84Org;
								   	msv5.holeY84 = msv5.holeY84Org;
							 break;
							 case 13:
								 msv12.startTime = System.currentTimeMillis();
							 	 msv12.stop_flag  = false;
							 	 msv12.fail_flag  = false;						 	 
							 	 msv12.ball64Gone = false;
							 	 msv12.dialog_on = false;
							 	 msv12.gold_cnt  = 0;
							 	 msv12.pass_flag  = false;
							 	 msv12.pick_goldRed_flag  = false;
							 	 msv12.pick_gold1_flag  = false;
							 	 msv12.pick_gold2_flag  = false;
							 	 msv12.pick_gold3_flag  = false;
							 	 msv12.pick_gold4_flag  = false;
							 	 msv12.pick_gold5_flag  = false;
							   	// Levels 13 to 15 restore six balls and zero the six matching
							   	// velocity pairs in bgt.
							   	msv12.ballX64 = msv12.ballX64Org;
							   	msv12.ballY64 = msv12.ballY64Org;
							   	msv12.ball2X64 = msv12.ball2X64Org;
							   	msv12.ball2Y64 = msv12.ball2Y64Org;
							   	msv12.ball3X64 = msv12.ball3X64Org;
							   	msv12.ball3Y64 = msv12.ball3Y64Org;
							   	msv12.ball4X64 = msv12.ball4X64Org;
							   	msv12.ball4Y64 = msv12.ball4Y64Org;
							   	msv12.ball5X64 = msv12.ball5X64Org;
							   	msv12.ball5Y64 = msv12.ball5Y64Org;
							   	msv12.ball6X64 = msv12.ball6X64Org;
							   	msv12.ball6Y64 = msv12.ball6Y64Org;
							   	
							   	msv12.bgt.vx64 = 0;
							   	msv12.bgt.vy64 = 0;
							   	msv12.bgt.ball2vx64 = 0;
							   	msv12.bgt.ball2vy64 = 0;
							   	msv12.bgt.ball3vx64 = 0;
							   	msv12.bgt.ball3vy64 = 0;
							   	msv12.bgt.ball4vx64 = 0;
							   	msv12.bgt.ball4vy64 = 0;
							   	msv12.bgt.ball5vx64 = 0;
							   	msv12.bgt.ball5vy64 = 0;
							   	msv12.bgt.ball6vx64 = 0;
							   	msv12.bgt.ball6vy64 = 0;
								break;
							 case 14:
								 msv13.startTime = System.currentTimeMillis();
							 	 msv13.stop_flag  = false;
							 	 msv13.fail_flag  = false;						 	 
							 	 msv13.ball64Gone = false;
							 	 msv13.dialog_on = false;
							 	 msv13.gold_cnt  = 0;
							 	 msv13.pass_flag  = false;
							 	 msv13.pick_goldRed_flag  = false;
							 	 msv13.pick_gold1_flag  = false;
							 	 msv13.pick_gold2_flag  = false;
							 	 msv13.pick_gold3_flag  = false;
							 	 msv13.pick_gold4_flag  = false;
							 	 msv13.pick_gold5_flag  = false;
							   	msv13.ballX64 = msv13.ballX64Org;
							   	msv13.ballY64 = msv13.ballY64Org;
							   	msv13.ball2X64 = msv13.ball2X64Org;
							   	msv13.ball2Y64 = msv13.ball2Y64Org;
							   	msv13.ball3X64 = msv13.ball3X64Org;
							   	msv13.ball3Y64 = msv13.ball3Y64Org;
							   	msv13.ball4X64 = msv13.ball4X64Org;
							   	msv13.ball4Y64 = msv13.ball4Y64Org;
							   	msv13.ball5X64 = msv13.ball5X64Org;
							   	msv13.ball5Y64 = msv13.ball5Y64Org;
							   	msv13.ball6X64 = msv13.ball6X64Org;
							   	msv13.ball6Y64 = msv13.ball6Y64Org;
							   	
							   	msv13.bgt.vx64 = 0;
							   	msv13.bgt.vy64 = 0;
							   	msv13.bgt.ball2vx64 = 0;
							   	msv13.bgt.ball2vy64 = 0;
							   	msv13.bgt.ball3vx64 = 0;
							   	msv13.bgt.ball3vy64 = 0;
							   	msv13.bgt.ball4vx64 = 0;
							   	msv13.bgt.ball4vy64 = 0;
							   	msv13.bgt.ball5vx64 = 0;
							   	msv13.bgt.ball5vy64 = 0;
							   	msv13.bgt.ball6vx64 = 0;
							   	msv13.bgt.ball6vy64 = 0;
								break;
							 case 15:
								 msv14.startTime = System.currentTimeMillis();
							 	 msv14.stop_flag  = false;
							 	 msv14.fail_flag  = false;						 	 
							 	 msv14.ball64Gone = false;
							 	 msv14.dialog_on = false;
							 	 msv14.gold_cnt  = 0;
							 	 msv14.pass_flag  = false;
							 	 msv14.pick_goldRed_flag  = false;
							 	 msv14.pick_gold1_flag  = false;
							 	 msv14.pick_gold2_flag  = false;
							 	 msv14.pick_gold3_flag  = false;
							 	 msv14.pick_gold4_flag  = false;
							 	 msv14.pick_gold5_flag  = false;

							   	msv14.ballX64 = msv14.ballX64Org;
							   	msv14.ballY64 = msv14.ballY64Org;
							   	msv14.ball2X64 = msv14.ball2X64Org;
							   	msv14.ball2Y64 = msv14.ball2Y64Org;
							   	msv14.ball3X64 = msv14.ball3X64Org;
							   	msv14.ball3Y64 = msv14.ball3Y64Org;
							   	msv14.ball4X64 = msv14.ball4X64Org;
							   	msv14.ball4Y64 = msv14.ball4Y64Org;
							   	msv14.ball5X64 = msv14.ball5X64Org;
							   	msv14.ball5Y64 = msv14.ball5Y64Org;
							   	msv14.ball6X64 = msv14.ball6X64Org;
							   	msv14.ball6Y64 = msv14.ball6Y64Org;
							   	
							   	msv14.bgt.vx64 = 0;
							   	msv14.bgt.vy64 = 0;
							   	msv14.bgt.ball2vx64 = 0;
							   	msv14.bgt.ball2vy64 = 0;
							   	msv14.bgt.ball3vx64 = 0;
							   	msv14.bgt.ball3vy64 = 0;
							   	msv14.bgt.ball4vx64 = 0;
							   	msv14.bgt.ball4vy64 = 0;
							   	msv14.bgt.ball5vx64 = 0;
							   	msv14.bgt.ball5vy64 = 0;
							   	msv14.bgt.ball6vx64 = 0;
							   	msv14.bgt.ball6vy64 = 0;
								break;
							 case 16:
									 msv15.startTime = System.currentTimeMillis();
							 	 msv15.stop_flag  = false;
							 	 msv15.fail_flag  = false;						 	 
							 	 msv15.ball64Gone = false;
							 	 msv15.dialog_on = false;
							 	 msv15.gold_cnt  = 0;
							 	 msv15.pass_flag  = false;
							 	 msv15.pick_gold1_flag  = false;
							 	 msv15.pick_gold2_flag  = false;
							 	 msv15.pick_gold3_flag  = false;
							 	 msv15.pick_gold4_flag  = false;
							 	 msv15.pick_gold5_flag  = false;
							 	 msv15.pick_gold6_flag  = false;
							   break;
							 case 17:
									 msv16.startTime = System.currentTimeMillis();
							 	 msv16.stop_flag  = false;
							 	 msv16.fail_flag  = false;						 	 
							 	 msv16.ball64Gone = false;
							 	 msv16.dialog_on = false;
							 	 msv16.gold_cnt  = 0;
							 	 msv16.pass_flag  = false;
							 	 msv16.pick_gold1_flag  = false;
							 	 msv16.pick_gold2_flag  = false;
							 	 msv16.pick_gold3_flag  = false;
							 	 msv16.pick_gold4_flag  = false;
							 	 msv16.pick_gold5_flag  = false;
							 	 msv16.pick_gold6_flag  = false;
							 	 msv16.pick_gold7_flag  = false;
							 	 msv16.pick_gold8_flag  = false;
							 	 msv16.pick_gold9_flag  = false;
							   break;					 
							 case 18:
									 msv17.startTime = System.currentTimeMillis();
							 	 msv17.stop_flag  = false;
							 	 msv17.fail_flag  = false;						 	 
							 	 msv17.ball64Gone = false;
							 	 msv17.dialog_on = false;
							 	 msv17.gold_cnt  = 0;
							 	 msv17.pass_flag  = false;
							 	 msv17.pick_gold1_flag  = false;
							 	 msv17.pick_gold2_flag  = false;
							 	 msv17.pick_gold3_flag  = false;
							 	 msv17.pick_gold4_flag  = false;
							 	 msv17.pick_gold5_flag  = false;
							 	 msv17.pick_gold6_flag  = false;
							 	 msv17.pick_gold7_flag  = false;
							 	 msv17.pick_gold8_flag  = false;
							 	 msv17.pick_gold9_flag  = false;
							   	// Level 18 restores holes 1 to 3 and clears nine pickup flags.
							   	msv17.holeX64 = msv17.holeX64Org;
							   	msv17.holeY64 = msv17.holeY64Org;
							   	msv17.hole2X64 = msv17.hole2X64Org;
							   	msv17.hole2Y64 = msv17.hole2Y64Org;
							   	msv17.hole3X64 = msv17.hole3X64Org;
							   	msv17.hole3Y64 = msv17.hole3Y64Org;
							   break;					 
							 }  
			     		} 			    	
			    	}
		   		else if(requestCode == GAME_OVER_REQUEST_CODE)
		   			finish();
	   		}
	  }
	  

	  /**
	   * Runs after onCreate, and again after each pause or through the dialog's OK. It registers
	   * the one listener for both sensors, then restores the ball position saved by onPause if the
	   * current view's pause flag is set. The flag is cleared in every level case.
	   * super.onResume() runs last, after this state is restored.
	   */
	  @Override
	  protected void onResume(){
		 Sensor accelerometer = mySensorManager
	                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		 Sensor magField = mySensorManager
	                .getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		 
		 // Both sensors are registered at the fastest rate because the listener needs readings of
		 // both types to produce a step.
		 mySensorManager.registerListener(sensorEventListener, accelerometer,
	                SensorManager.SENSOR_DELAY_FASTEST);
		 mySensorManager.registerListener(sensorEventListener, magField,
	                SensorManager.SENSOR_DELAY_FASTEST);
	     	 
		 switch (curGameLevel) {
		 case 1:	 
			 // The copy depends on the flag because bx64 and by64 only describe this ball after
			 // onPause has set it.
			 if (msv6.gvdt.pauseFlag == true) {
				 msv6.ballX64 = bx64;
				 msv6.ballY64 = by64;
			 }
			 msv6.gvdt.pauseFlag = false;
			 break;
		 case 2:	 
			 if (msv7.gvdt.pauseFlag == true) {
				 msv7.ballX64 = bx64;
				 msv7.ballY64 = by64;
			 }
			 msv7.gvdt.pauseFlag = false;
			 break;
		 case 3:	 
			 if (msv8.gvdt.pauseFlag == true) {
				 msv8.ballX64 = bx64;
				 msv8.ballY64 = by64;
			 }
			 msv8.gvdt.pauseFlag = false;
			 break;
		 case 4:	 
			 if (msv9.gvdt.pauseFlag == true) {
				 msv9.ballX64 = bx64;
				 msv9.ballY64 = by64;
			 }
			 msv9.gvdt.pauseFlag = false;
			 break;
		 case 5:	 
			 if (msv10.gvdt.pauseFlag == true) {
				 msv10.ballX64 = bx64;
				 msv10.ballY64 = by64;
			 }
			 msv10.gvdt.pauseFlag = false;
			 break;
		 case 6:	 
			 if (msv11.gvdt.pauseFlag == true) {
				 msv11.ballX64 = bx64;
				 msv11.ballY64 = by64;
			 }
			 msv11.gvdt.pauseFlag = false;
			 break;
		 case 7:	 
			 if (msv.gvdt.pauseFlag == true) {
				 msv.ballX64 = bx64;
				 msv.ballY64 = by64;
			 }
			 msv.gvdt.pauseFlag = false;
			 break;
		 case 8:	 
			 if (msv1.gvdt.pauseFlag == true) {
				 msv1.ballX64 = bx64;
				 msv1.ballY64 = by64;
			 }
			 msv1.gvdt.pauseFlag = false;
			 break;
		 case 9:	 
			 if (msv2.gvdt.pauseFlag == true) {
				 msv2.ballX64 = bx64;
				 msv2.ballY64 = by64;
			 }
			 msv2.gvdt.pauseFlag = false;
			 break;
		 case 10:	 
			 if (msv3.gvdt.pauseFlag == true) {
				 msv3.ballX64 = bx64;
				 msv3.ballY64 = by64;
			 }
			 msv3.gvdt.pauseFlag = false;
			 break;
		 case 11:	 
			 if (msv4.gvdt.pauseFlag == true) {
				 msv4.ballX64 = bx64;
				 msv4.ballY64 = by64;
			 }
			 msv4.gvdt.pauseFlag = false;
			 break;
		 case 12:	 
			 if (msv5.gvdt.pauseFlag == true) {
				 msv5.ballX64 = bx64;
				 msv5.ballY64 = by64;
			 }
			 msv5.gvdt.pauseFlag = false;
			 break;
		 case 13:	 
			 if (msv12.gvdt.pauseFlag == true) {
				 msv12.ballX64 = bx64;
				 msv12.ballY64 = by64;
			 }
			 msv12.gvdt.pauseFlag = false;
			 break;
		 case 14:	 
			 if (msv13.gvdt.pauseFlag == true) {
				 msv13.ballX64 = bx64;
				 msv13.ballY64 = by64;
			 }
			 msv13.gvdt.pauseFlag = false;
			 break;
		 case 15:	 
			 if (msv14.gvdt.pauseFlag == true) {
				 msv14.ballX64 = bx64;
				 msv14.ballY64 = by64;
			 }
			 msv14.gvdt.pauseFlag = false;
			 break;
		 case 16:	 
			 if (msv15.gvdt.pauseFlag == true) {
				 msv15.ballX64 = bx64;
				 msv15.ballY64 = by64;
			 }
			 msv15.gvdt.pauseFlag = false;
			 break;
		 case 17:	 
			 if (msv16.gvdt.pauseFlag == true) {
				 msv16.ballX64 = bx64;
				 msv16.ballY64 = by64;
			 }
			 msv16.gvdt.pauseFlag = false;
			 break;
		 case 18:	 
			 if (msv17.gvdt.pauseFlag == true) {
				 msv17.ballX64 = bx64;
				 msv17.ballY64 = by64;
			 }
			 msv17.gvdt.pauseFlag = false;
			 break;
		 default:
			 break;
		 }
		 super.onResume();
	}
	  
	  /**
	   * Unregistering first stops sensor events from changing the view's step while paused. Then
	   * the current view's pause flag is raised and its ball position is copied into the static
	   * pair for onResume. super.onPause() runs last.
	   */
	  @Override
	  protected void onPause(){
			mySensorManager.unregisterListener(sensorEventListener);

		 switch (curGameLevel) {
		 case 1:
			 msv6.gvdt.pauseFlag = true;
			 bx64 = msv6.ballX64;
			 by64 = msv6.ballY64;
			 break;
		 case 2:
			 msv7.gvdt.pauseFlag = true;
			 bx64 = msv7.ballX64;
			 by64 = msv7.ballY64;
			 break;
		 case 3:
			 msv8.gvdt.pauseFlag = true;
			 bx64 = msv8.ballX64;
			 by64 = msv8.ballY64;
			 break;
		 case 4:
			 msv9.gvdt.pauseFlag = true;
			 bx64 = msv9.ballX64;
			 by64 = msv9.ballY64;
			 break;
		 case 5:
			 msv10.gvdt.pauseFlag = true;
			 bx64 = msv10.ballX64;
			 by64 = msv10.ballY64;
			 break;
		 case 6:
			 msv11.gvdt.pauseFlag = true;
			 bx64 = msv11.ballX64;
			 by64 = msv11.ballY64;
			 break;
		 case 7:
			 msv.gvdt.pauseFlag = true;
			 bx64 = msv.ballX64;
			 by64 = msv.ballY64;
			 break;
		 case 8:
			 msv1.gvdt.pauseFlag = true;
			 bx64 = msv1.ballX64;
			 by64 = msv1.ballY64;
			 break;
		 case 9:
			 msv2.gvdt.pauseFlag = true;
			 bx64 = msv2.ballX64;
			 by64 = msv2.ballY64;
			 break;
		 case 10:
			 msv3.gvdt.pauseFlag = true;
			 bx64 = msv3.ballX64;
			 by64 = msv3.ballY64;
			 break;
		 case 11:
			 msv4.gvdt.pauseFlag = true;
			 bx64 = msv4.ballX64;
			 by64 = msv4.ballY64;
			 break;
		 case 12:
			 msv5.gvdt.pauseFlag = true;
			 bx64 = msv5.ballX64;
			 by64 = msv5.ballY64;
			 break;
		 case 13:
			 msv12.gvdt.pauseFlag = true;
			 bx64 = msv12.ballX64;
			 by64 = msv12.ballY64;
			 break;
		 case 14:
			 msv13.gvdt.pauseFlag = true;
			 bx64 = msv13.ballX64;
			 by64 = msv13.ballY64;
			 break;
		 case 15:
			 msv14.gvdt.pauseFlag = true;
			 bx64 = msv14.ballX64;
			 by64 = msv14.ballY64;
			 break;
		 case 16:
			 msv15.gvdt.pauseFlag = true;
			 bx64 = msv15.ballX64;
			 by64 = msv15.ballY64;
			 break;
		 case 17:
			 msv16.gvdt.pauseFlag = true;
			 bx64 = msv16.ballX64;
			 by64 = msv16.ballY64;
			 break;
		 case 18:
			 msv17.gvdt.pauseFlag = true;
			 bx64 = msv17.ballX64;
			 by64 = msv17.ballY64;
			 break;
		 default:
			 break;
		 }
		 super.onPause();
	}
	    
	    /**
	     * Drops this activity's reference to whichever view was built, then lets the platform's
	     * own teardown run.
	     */
	    @Override
	    public void onDestroy() {
			msv = null;
			msv1 = null;
			msv2 = null;
			msv3 = null;
			msv4 = null;
			msv5 = null;
			msv6 = null;
			msv7 = null;
			msv8 = null;
			msv9 = null;
			msv10 = null;
			msv11 = null;
			msv12 = null;
			msv13 = null;
			msv14 = null;
			msv15 = null;
			msv16 = null;
			msv17 = null;
			super.onDestroy();
	}
	    
	    
}
