package app.novel.model2;

/**
 * Data model for a module title UI component.
 */
public class ModuleTitle {
    /**
     * Has no setter, so the title can change only from within this package.
     */
    String title;

    public ModuleTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "ModuleTitleEntity{" +
                "title='" + title + '\'' +
                '}';
    }
}
