package fme;

import java.io.File;

/**
 * An application kept by the program: its name and the file that holds it.
 */
class Candidat
  {String nome;
   File ficheiro;

   /**
    * Both values are stored as given; neither is checked for null.
    */
   Candidat(String nome, File ficheiro)
    {this.nome= nome;
     this.ficheiro= ficheiro;
    }
  }
