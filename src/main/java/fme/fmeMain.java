package fme;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.filechooser.FileSystemView;

public class fmeMain {

	static String[] Config = null;	 // Configuration information.
	static fmeFrame frame = null;	 // User interface.
	static Vector arquivo = null;	 // Files information.
	static Vector totais = null;	 // Totals information.
	static String entrada = null;	 // type of document.
	static int n_grupo = -1;
	
	static File DocDir = FileSystemView.getFileSystemView().getHomeDirectory(); // User's document directory.
	static final String xmlenc = "ISO-8859-1"; // XML encoding used in generated documents.
	static final String xmltag = 
		"<?xml version='1.0' encoding='"+xmlenc+"'?>\n"; // XML tag used in generated documents.
	static final String prefix = "candidatura_";      // prefix for generateds xml's file name.
	static final String sufix = ".xml";   // sufix for genaged xml's file name.
	static final String lista = "lista_de_candidaturas"; 	// name of first type Form data file.
	static final String unica = "candidatura_isolada";   	// name of 2nd type of Form data file.
	
	static boolean canOpen = false;	// whether the desktop supports the open action.
	static Desktop desktop = null;	// link to desktop.
	static File TempFolder = null;	// Temporary folder.
	static File LastFile = null;	// Last file used.
	static File GeoDir = FileSystemView.getFileSystemView().getHomeDirectory();	// Geodesic folder.
	
	static String agrupamento = null;	// Register agrupamento.
	static String componente = "2321";	// Register componente.
	// Address of the web service that checks submissions and versions; -Dfme.balcao=... sets it.
	static String balcao = System.getProperty("fme.balcao", "https://balcao.proder.pt");
	
	public fmeMain(boolean runsetup, boolean cleanup, boolean showmessageonstart) {
		
		/* ****************************************************************************************** */
		/* **** Try to delete all data when flag 'cleanup' was put on command line.                 */
		if (cleanup) {
			try {
				// Decodes the URL-encoded jar path (for example "%20" becomes a space) so the
				// sibling "_run.jar" file can be found on disk.
				File thisfile = new File(URLDecoder.decode(this.getClass().getProtectionDomain().getCodeSource().getLocation().getPath(), "UTF-8").replace(".jar", "_run.jar"));
				if (thisfile.exists()) {
					thisfile.delete();
				}
				// remove form.zip from current directory
				File zipfile = new File("form.zip");
				if (zipfile.exists()) {
					zipfile.delete();
				}
				// remove all files and directory ./data
				File datadir = new File("./data");
				// list() returns null when ./data is missing; the loop then throws, the exception
				// is printed, and the data directory is left as it is.
				String[] files = datadir.list();
				for (int index = 0; index != files.length; index++) {
					// File.delete does not remove non-empty directories, so the directory is
					// deleted only after its entries are.
					new File("./data/"+files[index]).delete();
				}
				datadir.delete();
			} catch (Exception erg) {
				erg.printStackTrace();
			}
		}
		
		/* ****************************************************************************************** */
		/* **** Run the program updater if '-update' command line flag to force program update.     */
		if (runsetup) {
			System.out.println("Updating...");
			try {
				// update form by calling the updater
				FormUpdater updater = new FormUpdater();
				updater.replaceJar();
			} catch (Exception erg) {
				JOptionPane.showMessageDialog(null, "Não foi possível atualizar o formulário para a versão 9.01 de 2012-09-28. Por favor dirija-se ao site www.proder.pt e descarregue a nova versão do formulário.");
				erg.printStackTrace();
			}
		}
		
		/* ****************************************************************************************** */
		/* **** program configuration, tries to read xml configuration files.                      */
		/* **** First reads the full configuration and then reconfigures with the base files.       */
		/* **** Sets up a user interface inside frame.                                              */
		Config = new String[]{ "cfg-default.xml", "fme-default.xml", "fme-default2.xml" };
		// The first build uses all three configuration files; CTabelas and CBData are created
		// after it and componente is copied from CBData before CBData.clear() and the reconfig
		// with the two base files.
		frame = new fmeFrame(Config);		// calls UserInterface for first time.
		new CTabelas();
		new CBData();
		componente = CBData.componente;
		CBData.clear();
		frame.reconfig(new String[]{ "cfg-default.xml", "fme-default.xml" });
		frame.select_page(0);
		frame.validate();
		
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension tamanho = frame.getSize();
		// Clamps the frame to the screen size so the centring offsets below are never negative.
		if (tamanho.height > screen.height) tamanho.height = screen.height;
		if (tamanho.width  > screen.width ) tamanho.width  = screen.width;
		frame.setSize(tamanho);
		frame.setLocation((screen.width - tamanho.width)/2, (screen.height - tamanho.height)/2);
		frame.setVisible(true);
		
		create_TempFolder();
		
		if (Desktop.isDesktopSupported()) {
			desktop = Desktop.getDesktop();
			// canOpen stays false when the desktop API is unsupported, and desktop then stays
			// null.
			canOpen = desktop.isSupported(Desktop.Action.OPEN);
		}
		
		if (showmessageonstart) {
			JOptionPane.showMessageDialog(frame, "O formulário foi atualizado com sucesso.", "Atualização", JOptionPane.INFORMATION_MESSAGE);
		}
		// Asks the web service for a newer version of the form once the window is up.
		new FormUpdater(CBData.aviso, "9.01 de 2012-09-28");
	}
	
	
    public static void main(String[] args) {
    	
    	boolean cleanup = false;
    	// Only the first argument is checked for -cleanup or -update, so both cannot be given
    	// together; -showmsg is read only as the second argument.
    	if (args.length > 0) {							// has arguments
    		if (args[0].equals("-cleanup")) {			// -cleanup
    			cleanup = true;						// ask for program cleanup
    		}
    	}
    	boolean showmessageonstart = false;
    	if (args.length > 1) {							// has arguments
    		if (args[1].equals("-showmsg")) {			// -showmsg
    			showmessageonstart = true;						
    		}
    	}

    	if (args.length > 0) {
    		if (args[0].equals("-update")) {
    			new fmeMain(true, cleanup, showmessageonstart);
    		} else {
    			new fmeMain(false, cleanup, showmessageonstart);
    		}
    	} else {
    		new fmeMain(false, cleanup, showmessageonstart);
    	}
    } /* main */

    
    public static void configure(String cfgfilename) {
    	frame.mount_new_config(cfgfilename);
    } /* End of configure */


    /* **************************************************************************************
     * delete(File file): Deletes a file or a complete directory.
     * Input: 	File file - File to be deleted.
     * Output:	None.
     * ************************************************************************************** */
    public static void delete(File file) {
    	try {
	    	// Missing files are skipped, and failures are printed rather than thrown.
	    	if (file.exists()) {
	    		FileUtil.delete(file);
	    	}
    	} catch (Exception erg) {
    		erg.printStackTrace();
    	}
    }


    /* **************************************************************************************
     * copy(File src, File dest): Copies a file or directory.
     * Input: 	File src	- Source file or directory.
     *          File dest	- Destination file or directory.
     * Output:	None.
     * ************************************************************************************** */
    public static void copy(File src, File dest) {
    	try {
    		// Nothing is copied when the source does not exist; failures are printed rather than
    		// thrown.
    		if (src.exists()) {
    			FileUtil.copy(src, dest);
    		}
    	} catch (Exception erg) {
    		erg.printStackTrace();
    	}
    }


    /* **************************************************************************************
     * tempFile(String suffix): Returns a file in our temporary folder.
     * Input: 	String suffix	- Temporary file or directory.
     * Output:	File	        - The temporary file.
     * ************************************************************************************** */
    public static File tempFile(String suffix) {
    	// Throws NullPointerException when the temporary folder was never created or has already
    	// been deleted.
    	return new File(TempFolder.getAbsolutePath()+File.separator+suffix);
    }
    
    /**
     * The name is resolved inside the temporary folder, not the working directory.
     */
    public static void delete(String filename) {
    	delete(tempFile(filename));
    }
    
    public static void copy(String src, String dest) {
    	copy(tempFile(src), tempFile(dest));
    }
    
    public static void delete_TempFolder() {
    		
    	if (TempFolder != null) delete(TempFolder);
    	TempFolder = null;
    }
    
    public static void create_TempFolder() {
    	
    	try {
    		// Removes the previous temporary folder and its contents first, so repeated calls
    		// never leave old folders behind.
    		delete_TempFolder();
			// createTempFile only reserves a unique name; the file is deleted and recreated as a
			// directory so the folder gets that unique name. A failure at either step leaves
			// TempFolder null.
			File tmp = File.createTempFile("fme", "");
			if (! tmp.delete()) {
				throw new IOException();
			}
			if (! tmp.mkdir()) {
				throw new IOException();
			}
			TempFolder = tmp;
    	} catch (Exception erg) {
    		erg.printStackTrace();
    	} finally {
       		arquivo = new Vector();
       		arquivo.addElement(new Candidat(unica, null));
       		entrada = unica;
    	}
    	
    } /* End of create_TempFolder. */

	
	public static boolean validaCand() {
		try {
			URL url = null;
			System.out.println("Calling "+balcao+"/validacoes/validaSubmissaoCandidatura/"
			+
			CBData.Promotor.getByName("nif").v
			+"/"
			+CBData.aviso
			+"/");
			// The NIF and notice values are concatenated into the path without encoding.
			url = new URL(balcao+"/validacoes/validaSubmissaoCandidatura/"
			+
			CBData.Promotor.getByName("nif").v
			+"/"
			+CBData.aviso
			+"/");

			BufferedInputStream in = null;

			StringBuffer response = null;
			
			
			in = new BufferedInputStream(url.openStream());
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] data = new byte[512];
			// Reads in 512-byte chunks until end of stream; only the count actually read is
			// written on each pass.
			int readed = in.read(data, 0, 512);
			while (readed != -1) {
				baos.write(data, 0, readed);
				readed = in.read(data, 0, 512);
			}
			in.close();
			// Decodes with the platform default charset.
			response = new StringBuffer(new String(baos.toByteArray()));
			baos.close();
			System.out.println("Response: "+response);
			// A response of "0" shows a warning about a candidature already submitted for this NIF
			// and notice; every response returns true and only an exception returns false.
			if (response.toString().equalsIgnoreCase("0")) {
				JOptionPane.showMessageDialog(null, 
						"<html>Já existe uma candidatura submetida para este aviso, para este NIF .<br> "
						+ "Se pretender efectuar uma substituição da candidatura existente, deve proceder primeiro à desistência da mesma e posteriormente submeter a nova.<br> "
						+ "Caso contrário, as candidaturas poderão ser consideradas duplicadas e serão anuladas</html>", "Submissão de mais do que uma candidatura", JOptionPane.WARNING_MESSAGE);
				return true;
			}
			return true;
		} catch (Exception erg) {
			erg.printStackTrace();
			return false;
		}
	}

}
