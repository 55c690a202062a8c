/*
 * Shows a number that counts up or down by one each second toward a target, driven by a
 * java.util.Timer running off the UI thread. startTextNumChange seeds the shared field num, calls
 * onChangeStart and schedules a task that steps num, while onChanaging, onStop and chanageText hop
 * back to the UI thread through the host Activity to notify the listener and set the text. cancel
 * stops the timer and is also what onStop uses when the target is reached.
 */
package com.melsatra.mynetvue4.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class NumChanageTextView extends TextView {
	
	/**
	 * Compared with the mode argument of startTextNumChange; any other value makes each tick step
	 * nothing and only rewrite the text.
	 */
	public static int MODE_ASC = 10;
	public static int MODE_DES = 11;

	
	Timer timer;
	onNumChanageListener listener;
	
	/**
	 * Current value, written on the caller's thread at start and then stepped on the timer thread.
	 */
	int num = 0;
	Activity avtivity;
	
	public NumChanageTextView(Context context) {
		super(context);
		// The context must be an Activity: the cast throws ClassCastException otherwise, and every
		// later UI update goes through its runOnUiThread.
		avtivity = (Activity)context;
		init();
	}	
	
	public NumChanageTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		avtivity = (Activity)context;
		init();
	}
	
	public NumChanageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		avtivity = (Activity)context;
		init();
	}
	
	
	
	public void setOnNumChanageListener(onNumChanageListener listener){
		this.listener = listener;
	}
	
	private void init(){
		timer = new Timer();
	}
	
	/**
	 * Each call cancels any previous Timer and makes a new one, so only one counter runs at a
	 * time. The first tick comes after 1000 ms.
	 */
	public void startTextNumChange(int num, final int endNum, final int mode){
		this.num = num;
		if(listener != null){
			// onChangeStart runs on the calling thread, unlike the other two callbacks, which are
			// posted to the UI thread.
			listener.onChangeStart();
		}
		if(timer!=null)
		timer.cancel();
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Example with start 3, end 5, ascending: ticks show 4 and 5, then the third tick
				// finds num equal to 5 and stops, leaving num at 6 but the text at 5.
				if(MODE_ASC == mode){
					// On reaching endNum the listener gets onChangeStop, the timer is cancelled
					// and the text is left showing endNum.
					if(NumChanageTextView.this.num ==  endNum){
						onStop();
						NumChanageTextView.this.num++;
						return;
					}else if (NumChanageTextView.this.num <  endNum){
						NumChanageTextView.this.num++;
						onChanaging(NumChanageTextView.this.num);
					}
				}else if (MODE_DES == mode){
					if(NumChanageTextView.this.num ==  endNum){
						onStop();
						NumChanageTextView.this.num--;
						return;
					}else if (NumChanageTextView.this.num >  endNum){
						NumChanageTextView.this.num--;
						onChanaging(NumChanageTextView.this.num);
					}
				}
				// Values of zero or below are never written, so a descending count from 3 to 0
				// leaves "1" showing.
				if(NumChanageTextView.this.num>0)
				chanageText(NumChanageTextView.this.num+"");
			}
		}, 1000, 1000);
	}
	
	public  void cancel(){
		if(timer!=null)
		timer.cancel();
		// Nulling the timer lets a later startTextNumChange skip the cancel and build a fresh one.
		timer = null;
	}
	
	private void onChanaging(final int num){
		if(listener != null){
			avtivity.runOnUiThread(new Runnable() {
				public void run() {listener.onChangeing(num);}	
			});
		}
		
	}
	
	private void onStop(){
		cancel();
		if(listener != null){
			avtivity.runOnUiThread(new Runnable() {
				public void run() {listener.onChangeStop();}	
			});
		}
	}
	
	private void chanageText(final String num){
		avtivity.runOnUiThread(new Runnable() {
			
			public void run() {
				setGravity(Gravity.CENTER);
				NumChanageTextView.this.setText(num);
			}
		});
	}
	
	public interface onNumChanageListener{
		void onChangeing(int num);
		void onChangeStop();
		void onChangeStart();
	}
}
