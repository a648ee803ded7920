/*
 * Long-click listener that captures a view, an expression, a binding context, an action binder and
 * an action list. On each long click it passes all of them, with the clicked view as anchor, to
 * DivActionBinder.h and returns that call's result.
 */
package unnamed;

import android.view.View;

import com.yandex.div.core.view2.BindingContext;
import com.yandex.div.core.view2.divs.DivActionBinder;
import com.yandex.div.json.expressions.Expression;

import java.util.List;

public final class DivLongClickListener implements View.OnLongClickListener {
    public final Expression expression;
    public final BindingContext bindingContext;
    public final DivActionBinder actionBinder;
    public final View view;
    public final List actions;

    public DivLongClickListener(View view, Expression expression, BindingContext bindingContext, DivActionBinder actionBinder, List actions) {
        this.expression = expression;
        this.bindingContext = bindingContext;
        this.actionBinder = actionBinder;
        this.view = view;
        this.actions = actions;
    }

    @Override
    public final boolean onLongClick(View anchor) {
        Expression expression = this.expression;
        BindingContext bindingContext = this.bindingContext;
        DivActionBinder actionBinder = this.actionBinder;
        View view = this.view;
        List actions = this.actions;
        // The boolean from h is returned as is, so it decides whether Android treats the long
        // click as consumed.
        return DivActionBinder.h(expression, bindingContext, actionBinder, view, actions, anchor);
    }
}
