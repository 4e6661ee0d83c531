/*
 * Checks the exact text ComparadorMatrix.compare prints for two tab-separated matrix files that
 * differ in one value and, on the second row, in column count.
 */
package velmenex.test;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ComparadorMatrixTest {

	@Test
	void reportsADifferingValueAndADifferingColumnCount(@TempDir Path dir) throws Exception {
		Path java = Files.writeString(dir.resolve("java.txt"), "1\t2\n3\t4\n");
		Path matlab = Files.writeString(dir.resolve("matlab.txt"), "1\t5\n3\t4\t6\n");
		// System.out is swapped for a buffer to capture the report, and finally restores it even
		// if compare throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			ComparadorMatrix.compare(java.toString(), matlab.toString());
		} finally {
			System.setOut(out);
		}
		assertEquals(">>>>Valor nao equivalente na posi\u00e7\u00e3o 0  1\n>>>Numero de colunas nao equivalente 1   2 3\nFIM\n",
				printed.toString("UTF-8"));
	}
}
