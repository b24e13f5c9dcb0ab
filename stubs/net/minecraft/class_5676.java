// Stand-in for Minecraft's cycling button (intermediary class_5676) and its builder: a click moves
// to the next value, shows "label: value" and calls the callback.
package net.minecraft;

import java.util.List;
import java.util.function.Function;

public class class_5676<T> extends class_339 {
    public interface UpdateCallback<T> {
        void onValueChange(class_5676<T> button, T value);
    }

    private final class_2561 label;
    private final List<T> values;
    private final Function<T, class_2561> valueToText;
    private final UpdateCallback<T> callback;
    private T value;

    private class_5676(int x, int y, int width, int height, class_2561 label, Builder<T> builder, UpdateCallback<T> callback) {
        super(x, y, width, height, null);
        this.label = label;
        this.values = builder.values;
        this.valueToText = builder.valueToText;
        this.callback = callback;
        this.value = builder.initialValue;
        this.updateMessage();
    }

    public static <T> Builder<T> method_32606(Function<T, class_2561> valueToText, T initialValue) {
        return new Builder<>(valueToText, initialValue);
    }

    @Override
    protected void onClick(double mouseX) {
        // Always steps forward, wrapping from the last value to the first; Minecraft's cycling
        // button steps backward while Shift is held.
        this.value = this.values.get((this.values.indexOf(this.value) + 1) % this.values.size());
        this.updateMessage();
        this.callback.onValueChange(this, this.value);
    }

    private void updateMessage() {
        this.method_25355(new class_5250(this.label.getString() + ": " + this.valueToText.apply(this.value).getString(), null));
    }

    public static class Builder<T> {
        private final Function<T, class_2561> valueToText;
        private final T initialValue;
        private List<T> values;

        private Builder(Function<T, class_2561> valueToText, T initialValue) {
            this.valueToText = valueToText;
            this.initialValue = initialValue;
        }

        @SafeVarargs
        public final Builder<T> method_32624(T... values) {
            this.values = List.of(values);
            return this;
        }

        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 label, UpdateCallback<T> callback) {
            return new class_5676<>(x, y, width, height, label, this, callback);
        }
    }
}
