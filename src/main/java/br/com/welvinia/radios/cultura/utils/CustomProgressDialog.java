/*
 * Builds a ProgressDialog for the given context with msg as its text, or "Aguarde..." when msg is
 * null; the caller shows and dismisses it.
 */
package br.com.welvinia.radios.cultura.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgressDialog
	{
		
		public ProgressDialog getCustomProgress(String msg,Context context)
			{
				
				String defaultMessage = "Aguarde...";
				
				ProgressDialog progress = new ProgressDialog(context);
				if(msg != null){
					progress.setMessage(msg);				
				}else{
					progress.setMessage(defaultMessage);
				}
				
				return progress;
				
			}
	}
