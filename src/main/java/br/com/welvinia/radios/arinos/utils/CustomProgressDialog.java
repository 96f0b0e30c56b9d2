/*
 * Builds a ProgressDialog without showing it, falling back to the message "Aguarde..." when msg is
 * null.
 */
package br.com.welvinia.radios.arinos.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgressDialog {
	
	public ProgressDialog getCustomProgress(String msg, Context context){
		
		String msgDefault = "Aguarde...";
		ProgressDialog p = new ProgressDialog(context);
		if(msg != null)
			p.setMessage(msg);
		else			
			p.setMessage(msgDefault);
		
		return p;
		
	}

}
