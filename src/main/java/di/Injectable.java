package di;

/**
 * Marks a fragment whose members are injected (AdvancedSettingFragment, through its Hilt base).
 */
public interface Injectable {
}
