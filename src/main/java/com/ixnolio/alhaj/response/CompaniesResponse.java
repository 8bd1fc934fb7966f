package com.ixnolio.alhaj.response;

import com.ixnolio.alhaj.model.Company;

import java.util.List;

public class CompaniesResponse extends Response {
    private List<Company> companies;

    public CompaniesResponse(int stateCode, List<Company> companies) {
        super(stateCode, null);
        this.companies = companies;
    }

    public List<Company> getCompanies() {
        return companies;
    }
}
