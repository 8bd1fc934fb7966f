package com.ixnolio.alhaj.response;

import com.ixnolio.alhaj.model.Currency;
import com.ixnolio.alhaj.model.ExchangeSettingItem;

import java.util.List;

/**
 * The currencies to pick from and the rates between pairs of them.
 */
public class ExchangeSettingsResponse extends Response {
    public List<Currency> currencies;
    public List<ExchangeSettingItem> settings;
}
