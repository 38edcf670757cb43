/*
 * Entry point whose main method ignores its arguments and returns at once.
 */
package zenrovo;

public class Main {

    public static void main (String[] args) {
    }
}
