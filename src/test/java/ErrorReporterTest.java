/*
 * Checks what ErrorReporter.report prints by swapping System.out for a buffer. It checks that
 * initCipher turns runtime failures into an ExceptionWrapper whose message ends with its last
 * argument. It also checks that three holder fields load Slots that hold empty strings.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ErrorReporterTest {

   /**
    * Puts the original System.out back in finally even when the call throws, so one failing test
    * doesn't silence the rest. Autoflush keeps the buffer complete when it is read.
    */
   static String printed(Runnable call) {
      PrintStream saved = System.out;
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      System.setOut(new PrintStream(buffer, true));
      try {
         call.run();
      } finally {
         System.setOut(saved);
      }
      return buffer.toString();
   }

   @Test(timeout = 10000)
   public void reportPrintsContextThenCauseThenId() {
      RuntimeException error = Rs2Applet.wrap(new IllegalStateException("disk gone"), "load(7)");
      String out = printed(() -> ErrorReporter.report("player1", error, false));
      int context = out.indexOf("load(7)");
      int message = out.indexOf("java.lang.IllegalStateException: disk gone");
      // Order matters: the context load(7) must come before the cause's message, and the id
      // player1 must come after both.
      assertTrue(out, context >= 0 && message > context && out.indexOf("player1") > message);
   }

   @Test(timeout = 10000)
   public void reportPrintsWhatItHas() {
      assertTrue(printed(() -> ErrorReporter.report(null, new RuntimeException("no id"), false)).contains("no id"));
      // With a null error, only the id and one line separator are printed.
      assertEquals("only id" + System.lineSeparator(), printed(() -> ErrorReporter.report("only id", null, false)));
   }

   @Test
   public void initCipherWrapsRuntimeErrorsWithItsArguments() throws Exception {
      try {
         // A Slot of -60 with index -29 must raise ArithmeticException inside initCipher. It
         // arrives wrapped, with a message ending in the index.
         ErrorReporter.initCipher(new byte[16], new byte[16], new Slot(-60), -29);
         fail("no error for an index of zero quotient");
      } catch (ExceptionWrapper e) {
         assertTrue(e.cause instanceof ArithmeticException);
         assertTrue(e.message, e.message.endsWith(",-29)"));
      }
      try {
         ErrorReporter.initCipher(null, new byte[16], new Slot(-60), 7);
         fail("no error for a null key");
      } catch (ExceptionWrapper e) {
         assertSame(e.cause, e.getCause());
         assertTrue(e.cause instanceof IllegalArgumentException);
         assertTrue(e.message, e.message.endsWith(",7)"));
      }
   }

   @Test
   public void holdersLoadWithTheirSlots() {
      assertEquals("", ((Slot)ConfigHolder.instance).value);
      assertEquals("", ((Slot)StateHolder.holder).value);
      assertEquals("", ((Slot)ExceptionWrapper.sentinel).value);
   }
}
