/*
 * Checks a web service for a newer release of the form and, if the user agrees, replaces the
 * application jar over two launches. The constructor asks hasUpdate, which reads tagged fields
 * from the server reply and compares them with a fixed version string. On a yes, it downloads the
 * package to form.zip, copies its own jar to a _run.jar twin, starts that twin with -update and
 * exits. replaceJar works from inside the twin: it unpacks form.zip into ./data, copies the
 * packaged jar over the original name, starts it with -cleanup -showmsg and exits. Relative file
 * names resolve against the working directory.
 */
package fme;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.JOptionPane;

public class FormUpdater 
{
	String aviso;
	String versao;
	public  FormUpdater()
	{
		
	}
	
	public  FormUpdater(String _aviso,String _versao)
	{
	  aviso= _aviso;
	  versao= _versao;
	  System.out.println(_aviso);
	  System.out.println(_versao);
	  try
	   {
	     // A null link means either no update or a failed check, because hasUpdate swallows its
	     // own errors. Only the download, copy and launch steps below can reach the catch.
	     String update_link= hasUpdate();
	     if (update_link!=null) //an update is available
	     {
	      String[] opts = {"Sim", "Não"};
          int i = JOptionPane.showOptionDialog(null,"Existe uma atualização deste formulário disponível. Deseja actualizar?","Actualização", 
                   JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,opts,opts[0]);
         if (i==JOptionPane.YES_OPTION)
         {
          getFormFile(update_link);
          // Path of the jar this class was loaded from, URL-decoded so that spaces and other
          // escaped characters match the real file name.
          String appfile= URLDecoder.decode(this.getClass().getProtectionDomain().getCodeSource().getLocation().getPath(),"UTF-8");
          System.out.println(appfile);
          // The twin is launched instead of the original, so the original jar is not the running
          // file when replaceJar copies over it.
          copyfile(appfile,appfile.replace(".jar","_run.jar"));
          String jar= appfile.replace(".jar","_run.jar");

          System.out.println("Executing "+ jar);
          Runtime.getRuntime().exec(new String[] {"java","-cp",jar,"fme.fmeMain","-update"});
          System.exit(0);
         }
	    }
	   }
	  catch(Exception ex)
	   {
	    JOptionPane.showMessageDialog(null,"Não foi possível atualizar o formulário. Por favor dirija-se ao site www.proder.pt e descarregue a nova versão do formulário.");
		ex.printStackTrace();
	   }
	}
	
	 
 
	public String hasUpdate()
 {
   try{
	   // The notice number from CBData is appended to the query path. The reply is expected to
	   // contain aviso, versao, dataversao and link elements.
	   URL url = new URL(fmeMain.balcao+"/validacoes/formValidaVersao/"+ CBData.aviso);
	   System.out.println(url.getHost());
       System.out.println(url.getFile());
       System.out.println(url.getContent());
       BufferedInputStream in = null;
       StringBuffer response = null;
       in = new BufferedInputStream(url.openStream());
       ByteArrayOutputStream baos= new ByteArrayOutputStream();
       byte[] data= new byte[512];
       int readed= in.read(data,0,512);
       while (readed!=-1)
        {
         baos.write(data, 0, readed);  
         readed= in.read(data, 0, 512);
        }
       in.close();
       // The bytes are decoded with the platform default charset.
       response= new StringBuffer(new String(baos.toByteArray()));
       baos.close();
       System.out.println(response);
       String aviso= getContent(response,"aviso");
       System.out.println(aviso);
       String versao= getContent(response,"versao");
       System.out.println(versao);
       String dataversao= getContent(response,"dataversao");
       System.out.println(dataversao);
       String link= getContent(response,"link");
       System.out.println(link);
       
       // All four tags missing means no update. If only some are missing, versao may be null and
       // the substring below throws, which the catch also turns into null.
       if (aviso==null && versao==null && dataversao==null && link==null) //no update
        return null;
       
       // The form's own version is a fixed string: its first five characters give the number and
       // its last ten give the date. The server's versao is split the same way, so it must be at
       // least ten characters long.
       double form_vsnum= _lib.to_double("9.01 de 2012-09-28".substring(0,5));
       System.out.println("form_vsnum: "+ form_vsnum);
       double update_vsnum= _lib.to_double(versao.substring(0,5));
       System.out.println("update_vsnum: "+ update_vsnum);
       
       Date form_date= CFType_Data.parse_date("9.01 de 2012-09-28".substring("9.01 de 2012-09-28".length()-10,"9.01 de 2012-09-28".length()));
       System.out.println("form_date: "+ form_date);
       
       Date update_date= CFType_Data.parse_date(versao.substring(versao.length()-10,versao.length()));
       System.out.println("update_date: "+ update_date);
       
       // Either a higher number or a later date counts as newer, so an update with a lower number
       // but a later date is still offered.
       if (update_vsnum>form_vsnum || update_date.after(form_date))
        {
         System.out.println("Has update...");
         return link;
        }
       else
        {
         System.out.println("No update...");
    	 return null;
        }
	  }
    catch(Exception ex)
     {
	  return null;
     }
  }
 
 public void getFormFile(String ufile)  throws Exception 
 {
   System.out.println("Getting file... "+ufile);
   URL url = new URL(ufile);
   BufferedInputStream in = new BufferedInputStream(url.openStream());

   // Overwrites any earlier form.zip in the working directory; replaceJar looks for the file by
   // this same name.
   FileOutputStream fos = new FileOutputStream("form.zip");
   BufferedOutputStream bos = new BufferedOutputStream(fos);
   byte[] data= new byte[1024];
   int readed= in.read(data,0,1024);
   while (readed!=-1)
    {
	 bos.write(data, 0, readed);
     readed= in.read(data, 0, 1024);
    }
   in.close();
   bos.close();
 }
 
 private static void copyfile(String srFile, String dtFile) throws Exception {
	      File f1 = new File(srFile);
	      File f2 = new File(dtFile);
	      InputStream in = new FileInputStream(f1);

	      //For Overwrite the file.
	      OutputStream out = new FileOutputStream(f2);

	      byte[] buf = new byte[1024];
	      int len;
	      while ((len = in.read(buf)) > 0){
	        out.write(buf, 0, len);
	      }
	      in.close();
	      out.close();
	      System.out.println("File copied.");
	  }
 
 public void replaceJar() throws Exception 
 {
	 // Inside the twin, removing the _run suffix recovers the original jar path, which is the file
	 // to be overwritten.
	 String jar= URLDecoder.decode(this.getClass().getProtectionDomain().getCodeSource().getLocation().getPath(),"UTF-8").replace("_run.jar",".jar");
	 File zip= new File("form.zip");
	 File temp_folder= new File("./data");
	 // If form.zip is absent, the method returns without doing anything.
	 if (zip.exists()) //unzip form.zip
	  {
	   unzip(zip,temp_folder);
	   String main_jar= getMainJarFilename();
	   System.out.println("Copy file "+ main_jar +" to "+ jar);
	   copyfile("./data/"+main_jar,jar);

	   System.out.println("Executing "+ jar + " -cleanup -showmsg");
       Runtime.getRuntime().exec(new String[] {"java","-cp",jar,"fme.fmeMain","-cleanup","-showmsg"});
	   System.exit(0);
	  }
 }
 
 
  public static void unzip(File zip, File dir) throws Exception  
    {
		// open a zip file stream for the source file into the zip
		String tempSlash=dir.getCanonicalPath()+File.separator;
		ZipInputStream in=new ZipInputStream(new FileInputStream(zip));
		ZipEntry entry;
	
		// read each entry and save to disk
		while ((entry=in.getNextEntry())!=null) {
			File target = new File(tempSlash+entry.getName());
			// an entry such as "../x" would be written outside dir
			if (!(target.getCanonicalPath()+File.separator).startsWith(tempSlash)){
				in.close();
				throw new Exception("Entrada fora da pasta: "+entry.getName());
			}
			if (entry.isDirectory())
				target.mkdirs();
			else {
				File par=target.getParentFile();
				if(!par.exists()){
					par.mkdirs();
				}
				OutputStream out=new FileOutputStream(target);
		
				byte[] data = new byte[2048];
				int count;
				// Reads only the current entry until its end; the next getNextEntry call then
				// moves the stream on to the following entry.
				while ((count=in.read(data))>0)
					out.write(data, 0, count);
	
				out.close();
			}
		}
		in.close();
    }
  
  public String getMainJarFilename()
   {
	File f= new File("./data");
	String []files= f.list();
	// File.list gives no fixed order, so when several names match, which one is returned is not
	// determined.
	for(int i=0; i!=files.length;i++)
	 {
	  if (files[i].startsWith("Proder") && files[i].endsWith(".jar"))
	    return files[i];
	 }
	return null;
   }
  
 public String getContent(StringBuffer src,String t)
 {
  // For t = "versao", the opening tag is 8 characters, which is t.length() + 2, so idx1 lands just
  // past it. The method returns null when the closing tag is not found.
  int idx1= src.indexOf("<"+ t + ">") + t.length()+2;
  int idx2= src.indexOf("</"+ t +">");
  
  if (idx1>0 && idx2>0)
   return (String) src.subSequence(idx1,idx2);
  else
   return null;
 }
 
 public String getAppFilename(String s)
 {
  StringBuffer sb= new StringBuffer(s);
  // A backslash takes priority; the slash is searched only when no backslash exists. For example,
  // "C:\\app\\x.jar" yields "x.jar", and a name with neither separator yields "".
  int lastidx= sb.lastIndexOf("\\");
  if (lastidx==-1)
   lastidx= sb.lastIndexOf("/");
  if (lastidx<0)
   return "";
  else
   return sb.substring(lastidx+1,sb.length()) ;
 }
}
