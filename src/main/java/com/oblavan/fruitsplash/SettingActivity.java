package com.oblavan.fruitsplash;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.ReportPolicey;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;


public class SettingActivity extends Activity {
	private TextView mTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		
		mTextView = findViewById(R.id.textview1);
		
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd    hh:mm:ss");
		sDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
		
		String date = sDateFormat.format(new Date());
		
		String tishi = "ver: "+ TestJni.getVer(0) 				//版本号
				+"_"+ TestJni.getCodeVer(0) 	//代码号
				+"_"+ TestJni.getAppMetaData(0) //片源
				
				+"\n--------------------"
				
				+"\nsta:   "+ ReportPolicey.start_time
				+"\nget:   "+ ReportPolicey.getupdate_time
				
				+"\nnow:   "+ date
				
				+"\n--------------------"
				
				+"\nqid:   "+ ReportPolicey.qid
	
				+"\nqidplace_h:   "+ ReportPolicey.qidplace_h

				+"\nqidplace_c:   "+ ReportPolicey.qidplace_c

				+"\nqidplace_k:   "+ ReportPolicey.qidplace_k

				+"\nban_config:   "+ ReportPolicey.ban_config
				+"\nbanyue_config:   "+ ReportPolicey.banyue_config
				+"\ninnet_config:   "+ ReportPolicey.innet_config
				
				+"\nkpinet_config:   "+ ReportPolicey.kpinet_config
				
				+"\ncur_date:   "+ ReportPolicey.cur_date
				+"\ndaily_run_times:   "+ ReportPolicey.daily_run_times
				
				+"\nqidplace_h_c:   "+ ReportPolicey.qidplace_h_c_now + "/" + ReportPolicey.qidplace_h_c
				
				+"\nqidplace_c_c:   "+ ReportPolicey.qidplace_c_c_now + "/" + ReportPolicey.qidplace_c_c				
				
				+"\nyuesai_state:   "+TestJni.yuesai_state 
				+"\nhhflag:   "+TestJni.hhflag 
				
				+"\n--------------------"
				
				+"\n"+ReportPolicey.http_response.replace(",", ",\n");
		
		
		mTextView.setText(tishi);
		
		Button close = findViewById(R.id.close);
		close.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				finish();
			}
			
		});

	}
}
