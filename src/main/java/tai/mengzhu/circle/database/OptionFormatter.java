package tai.mengzhu.circle.database;

/**
 * Turns the option digits that answers are stored under into letters: "3" gives "C".
 */
public final class OptionFormatter {
    public static final OptionFormatter INSTANCE = new OptionFormatter();

    private OptionFormatter() {
    }

    public final String format(String options) {
        StringBuilder letters = new StringBuilder();
        for (char option : options.toCharArray()) {
            if (option >= '1' && option <= '4') {
                letters.append((char) ('A' + option - '1'));
            }
        }
        return letters.toString();
    }
}
