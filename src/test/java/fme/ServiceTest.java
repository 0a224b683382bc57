/*
 * Checks the form's submission and version calls against BalcaoStub, run as a separate Java
 * process on a free local port, and the unpacking of an update archive. The stub starts once,
 * before the tests. It gets a file listing NIF 123456789 with the current aviso, a version answer,
 * and that same file as the archive it serves. fmeMain.balcao points at the stub until all tests
 * end, when the old address is restored and the process destroyed.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The submission and version checks against the stand-in web service (stubs/BalcaoStub.java),
 * and the unpacking of an update.
 */
public class ServiceTest
  {static Process stub;
   static String old_balcao;

   @BeforeClass
   public static void startStub() throws Exception
    {Form.start();
     // The stub rereads this file on each call and answers 0 when a trimmed line equals "nif
     // aviso".
     File submitted= File.createTempFile("submitted",".txt");
     submitted.deleteOnExit();
     FileWriter w= new FileWriter(submitted);
     w.write("123456789 "+CBData.aviso+"\n");
     w.close();
     // Binding port 0 picks a free port, which is released at once so that the stub can bind it.
     ServerSocket s= new ServerSocket(0);
     int port= s.getLocalPort();
     s.close();
     // The tests run in target/test-work (pom.xml), so the stub is found from the project folder.
     stub= new ProcessBuilder(System.getProperty("java.home")+"/bin/java",new File(System.getProperty("basedir"),"stubs/BalcaoStub.java").getPath(),Integer.toString(port),
                              submitted.getPath(),CBData.aviso,"9.02 de 2012-10-30",submitted.getPath()).inheritIO().start();
     // Tries to connect up to 300 times, 100 ms apart, which is about 30 seconds. If no try
     // succeeds, setup goes on all the same.
     for (int i=0; i<300; i++)
       {try {new Socket("127.0.0.1",port).close(); break;}
        catch (Exception e) {Thread.sleep(100);}
       }
     old_balcao= fmeMain.balcao;
     fmeMain.balcao= "http://127.0.0.1:"+port;
    }

   @AfterClass
   public static void stopStub()
    {fmeMain.balcao= old_balcao;
     stub.destroy();
    }

   /**
    * validaCand must return true in both cases. Form.dialogs returns the dialog's message: the
    * warning for the listed NIF, and null for another NIF, when no dialog appears.
    */
   @Test
   public void validaCandWarnsOnlyForANifAlreadySubmitted()
    {Runnable check= new Runnable() {public void run() {assertTrue(fmeMain.validaCand());}};
     CBData.Promotor.getByName("nif").setStringValue("123456789");
     assertTrue(Form.dialogs(check).contains("Já existe uma candidatura submetida"));
     CBData.Promotor.getByName("nif").setStringValue("500000000");
     assertNull(Form.dialogs(check));
    }

   /**
    * The stub answers a version only for the aviso it was given, so hasUpdate yields the stub's
    * zip link. Any other aviso gets an empty answer and null. The aviso is restored in finally so
    * that later tests see it.
    */
   @Test
   public void hasUpdateGivesTheLinkOfANewerVersionOnly()
    {FormUpdater u= new FormUpdater();
     assertEquals(fmeMain.balcao+"/form.zip",u.hasUpdate());
     String aviso= CBData.aviso;
     CBData.aviso= "outro_aviso";
     try {assertNull(u.hasUpdate());}
     finally {CBData.aviso= aviso;}
    }

   /**
    * unzip writes into ./data under the tests' working folder, where getMainJarFilename must find
    * the three-byte jar. The folder is deleted afterwards whether or not the asserts hold.
    */
   @Test
   public void anUpdateIsUnpackedInsideDataAndItsJarFound() throws Exception
    {File zip= File.createTempFile("form",".zip");
     zip.deleteOnExit();
     ZipOutputStream z= new ZipOutputStream(new FileOutputStream(zip));
     z.putNextEntry(new ZipEntry("leia-me.txt"));
     z.write("nova versão".getBytes("UTF-8"));
     z.putNextEntry(new ZipEntry("Proder_Form.jar"));
     z.write(new byte[] {1,2,3});
     z.close();
     // ./data of the tests' own working folder, where getMainJarFilename looks
     File data= new File("./data");
     try
       {FormUpdater.unzip(zip,data);
        assertEquals(3,new File(data,"Proder_Form.jar").length());
        assertEquals("Proder_Form.jar",new FormUpdater().getMainJarFilename());
       }
     finally {FileUtil.delete(data);}

     // an entry that climbs out of ./data is refused, and nothing is written outside it
     z= new ZipOutputStream(new FileOutputStream(zip));
     // An entry named ../fora.txt would land beside ./data. unzip must throw and write no such
     // file, and both the folder and the file are removed in finally.
     z.putNextEntry(new ZipEntry("leia-me.txt"));
     z.putNextEntry(new ZipEntry("../fora.txt"));
     z.write(1);
     z.close();
     try {FormUpdater.unzip(zip,data); fail();}
     catch (Exception e) {assertFalse(new File("fora.txt").exists());}
     finally {FileUtil.delete(data); new File("fora.txt").delete();}
    }
  }
