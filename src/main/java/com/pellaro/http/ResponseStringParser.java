package com.pellaro.http;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class ResponseStringParser extends HttpCallback
{
  private static String readStream(InputStream paramInputStream)
  {
    String str = null;
    try
    {
      BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(paramInputStream, "utf-8"));
      StringBuilder localStringBuilder = new StringBuilder();
      while (true)
      {
        String line = localBufferedReader.readLine();
        if(line==null)
            break;
       localStringBuilder.append(line + "\n");
      }
      
      paramInputStream.close();
      str = localStringBuilder.toString();
    }
    catch (Exception localException)
    {
      throw new RuntimeException(localException);
    }
    return str;
  }

  public String onParseResponse(HttpResponse response)
  {
    try
    {
      String str = readStream(response.stream);
      return str;
    }
    catch (Exception localException)
    {
      throw new RuntimeException("failure");
    }
  }
}
