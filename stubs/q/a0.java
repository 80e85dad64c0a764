/** Stand-in for Retrofit's call adapter factory. */
package q;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Stand-in for Retrofit's call adapter factory under a short name: lets an API interface's methods
 * return b&lt;T&gt;, whose replies run on the Retrofit's callback executor.
 */
public final class a0 extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != b.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("b return type must be parameterized as b<Foo> or b<? extends Foo>");
        }
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        final Executor executor = retrofit.callbackExecutor() != null ? retrofit.callbackExecutor() : Runnable::run;
        return new CallAdapter<Object, b<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public b<?> adapt(Call<Object> call) {
                return new c<>(call, executor);
            }
        };
    }
}
