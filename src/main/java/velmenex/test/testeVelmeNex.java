/*
 * Entry point with an empty main; running it does nothing.
 */
package velmenex.test;

public class testeVelmeNex {

	public static void main(String... args) throws Exception{
	}

}
