package base;

/**
 * The kind of employer that a company files under. The Company table stores desc.
 */
public enum EmployerKind {

    N("None apply");

    public final String desc;

    private EmployerKind(String desc) {
        this.desc = desc;
    }

}
