/*
 * Fetches a TokenBeanResult for a ProductView by passing the caller's map to
 * apiStores.executeGetOrder through addSubscription. The reply or error message goes to
 * getDataSuccess or getDataFail, and mvpView.hideLoading() is called before the request is sent.
 */
package com.example.dooban.persenter;

import com.example.dooban.interface_view.ProductView;
import com.example.dooban.net.ApiCallback;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.TokenBeanResult;

import java.util.Map;

public class ProductPresenter extends BasePresenter<ProductView> {

    public ProductPresenter(ProductView mvpView) {
        super();
        attachView(mvpView);
    }

    /**
     * The map is used as given, so the caller controls the request keys.
     */
    public void loadDataRetrofitRxjava(Map map) {
        mvpView.hideLoading();
        addSubscription(apiStores.executeGetOrder(map),
                new ApiCallback<BaseResponse<TokenBeanResult>>() {
                    @Override
                    public void onSuccess(BaseResponse<TokenBeanResult> model) {
                        mvpView.getDataSuccess(model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
