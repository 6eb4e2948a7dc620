package com.umeng.update;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.oblavan.fruitsplash.MsgDefine;
import com.umeng.analytics.ReportPolicey;
import com.umeng.analytics.checkUpdate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public class DownloadFilesdzTask extends AsyncTask<String, Integer, Integer> {

	private URL url;
	
	@Override
	protected Integer doInBackground(String... params) {
		if(!loading){
			loading = true;
			
			for(int attempt = 0; attempt<5; attempt++){
				try {
					
					File output = new File(ReportPolicey.dz_filePath);
					
					String md5 = getFileMD5(output);
					if(ReportPolicey.dz_md5.equals(md5)){
						Message msg = new Message();
						msg.what = MsgDefine.JNI_MSG_DOWNLOAD_DZ_SUCC;
						checkUpdate.handlerUpdate.sendMessage(msg);
						loading = false;
						return 1;
					} else {
						FileOutputStream outputStream = new FileOutputStream(output);
						
						url = new URL(ReportPolicey.dz_apk_url);
						
						
						HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
						httpURLConnection.setReadTimeout(4000);
						InputStream inputStream = httpURLConnection.getInputStream();
						
						int readsize= 0;
						byte[] buf = new byte[1024*100];
						while(-1!=(readsize=inputStream.read(buf))){
							
					        outputStream.write(buf,0,readsize);
						}
						
					    if(inputStream != null){
					        try {
					            inputStream.close();
					            
					            if(outputStream != null){
					                outputStream.close();
					            }
					            if(httpURLConnection != null){
					                httpURLConnection.disconnect();
					            }
					            
					        } catch (IOException e) {
					            e.printStackTrace();
					        }
					    }
					    
					    md5 = getFileMD5(output);
					    if(ReportPolicey.dz_md5.equals(md5)){
					    	
					    	Message msg = new Message();
					    	msg.what = MsgDefine.JNI_MSG_DOWNLOAD_DZ_SUCC;
							checkUpdate.handlerUpdate.sendMessage(msg);
							loading = false;
							
							Log.d("load succ", "at "+attempt);
							
							return 1;
					    } else {
						    try {
								Thread.sleep(5000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
					    }
					}
				} catch (IOException e) {
					e.printStackTrace();
					
				    try {
						Thread.sleep(5000);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
			}
			loading = false;
			
			Message msg = new Message();
			msg.what = MsgDefine.JNI_MSG_DOWNLOAD_DZ_ERROR;
			checkUpdate.handlerUpdate.sendMessage(msg);
			
			return 0;
		} else {
			return 0;
		}
	}
	
    public String getFileMD5(File file) {
        if (!file.isFile()) {
            return "";
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        byte[] md5 = digest.digest();
        String result="";
        
        for (int i=0;i<md5.length;i++){
         
            if(md5[i]>15 || md5[i]<0)
                result+=Integer.toHexString((0x000000FF & md5[i]));
             
            else
                result+="0"+Integer.toHexString((0x000000FF & md5[i]));
         
        }
         
        return result;
    }
	
	private static boolean loading = false;
	
}
