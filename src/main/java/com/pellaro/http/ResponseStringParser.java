/*
 * Gives HttpCallback a response parser that reads the whole body as UTF-8 text, leaving the other
 * callback methods to subclasses.
 */
package com.pellaro.http;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class ResponseStringParser extends HttpCallback
{
  private static String readStream(InputStream stream)
  {
    String text = null;
    try
    {
      BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "utf-8"));
      StringBuilder builder = new StringBuilder();
      while (true)
      {
        String line = reader.readLine();
        if(line==null)
            break;
       // readLine drops each line ending, whether it is newline, carriage return or both, and a
       // newline is then added after every line, so "a\r\nb" comes back as "a\nb\n".
       builder.append(line + "\n");
      }
      
      stream.close();
      text = builder.toString();
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
    return text;
  }

  public String onParseResponse(HttpResponse response)
  {
    try
    {
      return readStream(response.stream);
    }
    catch (Exception e)
    {
      // Any failure, including the one wrapped by readStream, surfaces as a RuntimeException with
      // the message failure.
      throw new RuntimeException("failure");
    }
  }
}
