package fme;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Deleting and copying files or whole directories.
 */
class FileUtil
  {/** Deletes file, or the directory with everything inside it. */
   static void delete(File file) throws IOException
    {if (file==null || !file.exists()) return;
     if (file.isDirectory())
      {File[] l= file.listFiles();
       // Children go first, because File.delete fails on a non-empty directory. If listing fails,
       // the delete below throws.
       if (l!=null) for (File f : l) delete(f);
      }
     // Stops at the first failure. Whatever was already deleted stays deleted.
     if (!file.delete()) throw new IOException("Não foi possível apagar "+file.getPath());
    }

   /** Copies the file src to dest, or the directory src with everything inside it into dest. */
   static void copy(File src, File dest) throws IOException
    {if (src.isDirectory())
      {if (!dest.isDirectory() && !dest.mkdirs()) throw new IOException("Não foi possível criar "+dest.getPath());
       String[] l= src.list();
       if (l!=null) for (String n : l) copy(new File(src,n),new File(dest,n));
      }
     else
      {File p= dest.getAbsoluteFile().getParentFile();
       if (p!=null && !p.isDirectory() && !p.mkdirs()) throw new IOException("Não foi possível criar "+p.getPath());
       Files.copy(src.toPath(),dest.toPath(),StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }
