/*
 * Gathers the many optional parts of a payload into one mutable holder made of four single objects
 * and eighteen typed lists. Every field starts null, and each getter returns whatever was last
 * stored, so a caller must null-check any part that a given payload did not fill. The list
 * accessors hand back the stored list reference itself, not a copy, so a change made through a
 * returned list is seen by every other holder of this Data. Two accessor pairs share the entities
 * field.
 */
package com.melreren.asifali.entityadminapp.model.base;

import com.melreren.asifali.Rigion.Model.SubCategrories;
import com.melreren.asifali.entityadminapp.model.ApplicationModel;
import com.melreren.asifali.entityadminapp.model.BannarModel;
import com.melreren.asifali.entityadminapp.model.CategoriesModel;
import com.melreren.asifali.entityadminapp.model.EntityModel;
import com.melreren.asifali.entityadminapp.model.GalleryModel;
import com.melreren.asifali.entityadminapp.model.ImageModel;
import com.melreren.asifali.entityadminapp.model.OfferModel;
import com.melreren.asifali.entityadminapp.model.ProductsModel;
import com.melreren.asifali.entityadminapp.model.ServiceModel;
import com.melreren.asifali.entityadminapp.model.SubRegions;
import com.melreren.asifali.entityadminapp.model.UserModel;
import com.melreren.asifali.rigionapp.Model.AddModel;
import com.melreren.asifali.rigionapp.Model.BusRoot;
import com.melreren.asifali.rigionapp.Model.MedeaTaypeModel;
import com.melreren.asifali.rigionapp.Model.NotificetionModel;
import com.melreren.asifali.rigionapp.Model.SearchListModel;
import com.melreren.asifali.rigionapp.Model.TipsTaypeModel;
import com.melreren.asifali.rigionapp.Model.TouristPlaseModel;

import java.util.ArrayList;

public class Data {
    /**
     * This single entity is kept apart from the entities list below, and setting one never touches
     * the other.
     */
    private EntityModel entity;
    private ApplicationModel application;
    private ArrayList<BusRoot> bus_rutes;
    /**
     * This is the backing field for two accessor pairs: getEntities/setEntities and
     * getEntity_list/setEntity_list both read and write this same list, so a value set through
     * either pair is returned by both.
     */
    private ArrayList<EntityModel> entities;
    private ArrayList<TipsTaypeModel> tips;
    private ArrayList<MedeaTaypeModel> media;
    /**
     * Kept separate from products even though both hold ProductsModel items, so a payload may fill
     * one, both or neither, and each getter returns only its own field.
     */
    private ArrayList<ProductsModel> online_products;
    private ArrayList<OfferModel> regions_offers_list;
    private ArrayList<NotificetionModel> notifications;
    private ArrayList<TouristPlaseModel> tourism;
    private ArrayList<AddModel> advertisement;
    private ArrayList<BannarModel> banners;
    private ArrayList<GalleryModel> gallery;
    /**
     * Separate from regions_offers_list, though both are OfferModel lists, so each getter returns
     * only what its own setter stored.
     */
    private ArrayList<OfferModel> offers;
    private ArrayList<ProductsModel> products;
    private ArrayList<ServiceModel> services;
    private ArrayList<SubCategrories> sub_categories;
    private ArrayList<SubRegions> sub_regions;
    private ArrayList<CategoriesModel> categories;
    private ImageModel image;
    private UserModel user;
    private ArrayList<SearchListModel> search_data;

    /**
     * Returns the stored list reference, or null if it was never set; the same holds for every
     * list getter in this class.
     */
    public ArrayList<SearchListModel> getSearch_data() {
        return search_data;
    }

    public void setSearch_data(ArrayList<SearchListModel> search_data) {
        this.search_data = search_data;
    }

    public ArrayList<NotificetionModel> getNotifications() {
        return notifications;
    }

    public void setNotifications(ArrayList<NotificetionModel> notifications) {
        this.notifications = notifications;
    }

    public ArrayList<OfferModel> getRegions_offers_list() {
        return regions_offers_list;
    }

    public void setRegions_offers_list(ArrayList<OfferModel> regions_offers_list) {
        this.regions_offers_list = regions_offers_list;
    }

    public ArrayList<TipsTaypeModel> getTips() {
        return tips;
    }

    public void setTips(ArrayList<TipsTaypeModel> tips) {
        this.tips = tips;
    }

    public ArrayList<MedeaTaypeModel> getMedia() {
        return media;
    }

    public void setMedia(ArrayList<MedeaTaypeModel> media) {
        this.media = media;
    }

    public ArrayList<ProductsModel> getOnline_products() {
        return online_products;
    }

    public void setOnline_products(ArrayList<ProductsModel> online_products) {
        this.online_products = online_products;
    }

    public ArrayList<TouristPlaseModel> getTourism() {
        return tourism;
    }

    public void setTourism(ArrayList<TouristPlaseModel> tourism) {
        this.tourism = tourism;
    }

    public ArrayList<AddModel> getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(ArrayList<AddModel> advertisement) {
        this.advertisement = advertisement;
    }

    public ArrayList<EntityModel> getEntities() {
        return entities;
    }

    public void setEntities(ArrayList<EntityModel> entities) {
        this.entities = entities;
    }

    public ArrayList<BusRoot> getBus_rutes() {
        return bus_rutes;
    }

    public void setBus_rutes(ArrayList<BusRoot> bus_rutes) {
        this.bus_rutes = bus_rutes;
    }

    public ApplicationModel getApplication() {
        return application;
    }

    public void setApplication(ApplicationModel application) {
        this.application = application;
    }

    public EntityModel getEntity() {
        return entity;
    }

    public void setEntity(EntityModel entity) {
        this.entity = entity;
    }

    public ArrayList<BannarModel> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<BannarModel> banners) {
        this.banners = banners;
    }

    /**
     * Reads the entities field, the same one that getEntities returns.
     */
    public ArrayList<EntityModel> getEntity_list() {
        return entities;
    }

    /**
     * Overwrites the entities field, so the last call to either setter wins: after setEntities(a)
     * and then setEntity_list(b), getEntities() returns b.
     */
    public void setEntity_list(ArrayList<EntityModel> entity_list) {
        this.entities = entity_list;
    }

    public ArrayList<GalleryModel> getGallery() {
        return gallery;
    }

    public void setGallery(ArrayList<GalleryModel> gallery) {
        this.gallery = gallery;
    }

    public ArrayList<OfferModel> getOffers() {
        return offers;
    }

    public void setOffers(ArrayList<OfferModel> offers) {
        this.offers = offers;
    }

    public ArrayList<ProductsModel> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<ProductsModel> products) {
        this.products = products;
    }

    public ArrayList<ServiceModel> getServices() {
        return services;
    }

    public void setServices(ArrayList<ServiceModel> services) {
        this.services = services;
    }

    public ArrayList<SubCategrories> getSub_categories() {
        return sub_categories;
    }

    public void setSub_categories(ArrayList<SubCategrories> sub_categories) {
        this.sub_categories = sub_categories;
    }

    public ArrayList<SubRegions> getSub_regions() {
        return sub_regions;
    }

    public void setSub_regions(ArrayList<SubRegions> sub_regions) {
        this.sub_regions = sub_regions;
    }

    public ImageModel getImage() {
        return image;
    }

    public void setImage(ImageModel image) {
        this.image = image;
    }

    /**
     * This class has only a getter for user, so it returns null unless the field is filled by some
     * means other than these accessors.
     */
    public UserModel getUser() {
        return user;
    }

    public ArrayList<CategoriesModel> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<CategoriesModel> categories) {
        this.categories = categories;
    }
}
