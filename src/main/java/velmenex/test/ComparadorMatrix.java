/*
 * Compares two tab-separated text files line by line and cell by cell, printing each position
 * where they differ; main runs it on two fixed files.
 */
package velmenex.test;

import java.io.BufferedReader;
import java.io.FileReader;

public class ComparadorMatrix {

	public static void main(String... args) throws Exception{
		
		compare("files/java.txt","files/matlab.txt");
		
	}
	
	public static void compare(String file1 , String file2) throws Exception{

		//readers fechados pelo try, mesmo quando a leitura falha
		try (FileReader filer1 = new FileReader(file1);
				BufferedReader reader1 = new BufferedReader(filer1);
				FileReader filer2 = new FileReader(file2);
				BufferedReader reader2 = new BufferedReader(filer2)) {
			
			String line1 = reader1.readLine();
			String line2 = reader2.readLine();
		
			int idxLine = 0;
			// The loop stops as soon as either file ends, so extra lines in the longer file go
			// unreported.
			while((line1 != null) && (line2 != null)){
				String[] data1;
				String[] data2;
			
			
				// Cells are compared as strings, so numerically equal values written differently,
				// such as 1.0 and 1, are reported as different.
				data1 = line1.split("\t");
				data2 = line2.split("\t");
			
				//Verificar se possuem o mesmo tamanho.
				if(data1.length == data2.length){
					//verificar se são equivalentes.
					for(int i = 0 ; i<data1.length ; i++)
						if(!data1[i].equals(data2[i]))
							System.out.println(">>>>Valor nao equivalente na posi\u00e7\u00e3o "+idxLine+"  "+i);
				}else{
					// When the column counts differ, no cell of that line is compared; only the
					// zero-based line index and both counts are printed.
					System.out.println(">>>Numero de colunas nao equivalente "+idxLine+"   "+data1.length+" "+data2.length);
				}
			
				line1 = reader1.readLine();
				line2 = reader2.readLine();
			
				idxLine++;
			}
		}
		
		System.out.println("FIM");
	}

}
