/*
 * Formats a throwable into a CRLF-separated report of its message, the thread name, its stack
 * frames, then its direct cause and the cause's frames. reportException sends a caught exception
 * down the same path, naming the current thread.
 */
package com.talrinor.support;

public class TraceUncaughtHandler
  implements Thread.UncaughtExceptionHandler
{
  public void reportException(Exception e)
  {
    Thread t = Thread.currentThread();
    uncaughtException(t, e);
  }
  
  // Builds a text report of the exception and its cause; the report is not delivered anywhere.
  @Override
  public void uncaughtException(Thread t, Throwable ex)
  {
    // A null throwable produces no report.
    if (ex == null) {
      return;
    }
    StringBuilder b = new StringBuilder();
    String description = ex.getMessage();
    // A missing message is skipped but the line break still follows; a message "boom" on thread
    // "main" starts "boom\r\nmain Trace: \r\n".
    if (description != null) {
      b.append(description);
    }
    b.append("\r\n");
    b.append(t.getName());
    b.append(" Trace: \r\n");
    StackTraceElement[] elements = ex.getStackTrace();
    if (elements != null)
    {
      int j = elements.length;
      for (int i = 0; i < j; i++)
      {
        StackTraceElement element = elements[i];
        String value = element.toString();
        if (value != null) {
          b.append(value);
        }
        b.append("\r\n");
      }
    }
    // Only the immediate cause is reported; deeper links are not walked, and the label is written
    // even when there is no cause.
    b.append("Cause: ");
    Throwable cause = ex.getCause();
    if (cause != null) {
      String descCause = cause.toString();
      if (descCause != null) {
        b.append(descCause);
      }
    }
    b.append("\r\nCause Stack:\r\n");
    cause = ex.getCause();
    if (cause != null)
    {
      elements = cause.getStackTrace();
      if (elements != null)
      {
        int k = elements.length;
        for (int m = 0; m < k; m++)
        {
            StackTraceElement element = elements[m];
            String value = element.toString();
            if (value != null) {
                b.append(value);
            }
            b.append("\r\n");
        }
      }
    }
  }
}
